/*
 * Checks the customer's orders list in two ways. The first test runs CustomerOrderFilter.shows
 * over hand-built OrderDto values: one per status, plus a published order whose open_until has
 * already passed. The second renders OrdersScreen over an OrdersViewModel wired to the StubServer
 * through a fixed bearer-token client. It sets the screen's deleted-order argument from a
 * mutableStateOf, so a write to that state recomposes the screen with the id, as a result handed
 * back from the details screen would.
 */
package ru.selbedex.app.feature.order.presentation

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.Proxy
import java.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.di.NetworkModule
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.data.repository.OrdersRepository
import ru.selbedex.stub.StubServer

/** My orders: the customer's filters and the deleted-order result from the details screen. */
@RunWith(RobolectricTestRunner::class)
// Tall enough for all the cards to be composed at once.
@Config(application = Application::class, qualifiers = "h1600dp")
class OrdersScreenTest {
    /**
     * The compose rule hosts OrdersScreen in the second test and is unused by the pure filter
     * test.
     */
    @get:Rule val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A fresh server per test instance, closed by stop after each test.
     */
    private val server = StubServer().start()
    private val customer = server.createUser("customer@example.ru", roles = setOf("customer"))

    @After
    fun stop() = server.close()

    @Test
    fun `each customer filter shows its statuses`() {
        // An ISO instant 60 seconds in the past, used as the deadline of the extra published
        // order.
        val past = Instant.now().minusSeconds(60).toString()
        // Each order's id is its status name, so each expected list below reads as the statuses
        // that a filter keeps.
        val orders = listOf("draft", "published", "assigned", "in_progress", "completion_requested", "disputed", "completed", "cancelled", "expired", "blocked")
            .map { OrderDto(it, it, it) } + OrderDto("overdue", "overdue", "published", open_until = past)
        // Filtering keeps the input order, so the expected lists follow the order of the statuses
        // above.
        fun shown(filter: CustomerOrderFilter) = orders.filter { filter.shows(it) }.map { it.id }

        // ALL keeps every order, blocked and the overdue one included; blocked shows under no
        // other filter.
        assertEquals(orders.map { it.id }, shown(CustomerOrderFilter.ALL))
        assertEquals(listOf("draft"), shown(CustomerOrderFilter.DRAFT))
        // The overdue order is published yet is missing from ACTIVE, because the passed deadline
        // moves it out.
        assertEquals(listOf("published", "assigned", "in_progress", "completion_requested", "disputed"), shown(CustomerOrderFilter.ACTIVE))
        assertEquals(listOf("completed"), shown(CustomerOrderFilter.COMPLETED))
        assertEquals(listOf("cancelled"), shown(CustomerOrderFilter.CANCELLED))
        // A published order past its deadline is expired before the server says so.
        assertEquals(listOf("expired", "overdue"), shown(CustomerOrderFilter.EXPIRED))
    }

    /**
     * Creates a draft with only a title and returns its id from the response's data object.
     */
    private fun draft(title: String): String =
        server.request(customer, "POST", "orders", buildJsonObject { put("title", title) })
            .jsonObject.getValue("data").jsonObject.getValue("id").jsonPrimitive.content

    private fun ordersViewModel(): OrdersViewModel {
        val token = synchronized(server.state) { server.state.issueToken(customer) }
        // NO_PROXY makes the client connect directly, so loopback calls never go through a system
        // proxy.
        val client = OkHttpClient.Builder().proxy(Proxy.NO_PROXY)
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val json = NetworkModule.provideJson()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/api/v1/").client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
        // The session lives in the app's files directory under a fixed name, and it is saved with
        // the customer role before the view model is built.
        val session = SessionManager(PreferenceDataStoreFactory.create { File(context.filesDir, "orders.preferences_pb") })
        runBlocking { session.saveSession(token, SessionUser(customer.id, availableRoles = setOf(UserRole.CUSTOMER)), UserRole.CUSTOMER) }
        return OrdersViewModel(
            OrdersRepository(NetworkModule.provideOrdersApi(retrofit), IdempotencyKeyProvider(context, session), ErrorHandler(json)),
            session,
            WebSocketManager(json, client, NetworkModule.provideBroadcastAuthApi(retrofit)),
            ChatUnreadManager(),
            UnreadOfferManager(),
        )
    }

    /**
     * Uses fetchSemanticsNodes rather than an assertion, so a missing title yields false instead
     * of failing the test.
     */
    private fun shows(title: String) = compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun `the deleted-order result takes the order off the list`() {
        val first = draft("Первый черновик")
        draft("Второй черновик")
        // The third order is created as a draft and then cancelled, so the Drafts filter must hide
        // it.
        server.request(customer, "POST", "orders/${draft("Отменённый заказ")}/cancel")
        val viewModel = ordersViewModel()
        val deleted = mutableStateOf<String?>(null)
        // deleted.value is read during composition, so writing it later recomposes OrdersScreen
        // with the new id.
        compose.setContent { OrdersScreen({}, deleted.value, viewModel = viewModel) }
        // Waits up to 10 000 ms for the first load to show a title.
        compose.waitUntil(10_000) { shows("Первый черновик") }

        compose.onNodeWithText("Черновики").performClick()
        compose.waitForIdle()
        // Under Drafts both drafts show and the cancelled order does not.
        assertEquals(listOf(true, true, false), listOf("Первый черновик", "Второй черновик", "Отменённый заказ").map(::shows))

        // The details screen deleted it on the server and hands back its id.
        server.request(customer, "DELETE", "orders/$first")
        deleted.value = first
        compose.waitForIdle()
        assertEquals(listOf(false, true), listOf("Первый черновик", "Второй черновик").map(::shows))
        // The view model keeps all of the customer's orders whatever the filter, so three minus
        // the deleted one leaves 2.
        assertEquals(2, viewModel.uiState.value.orders.size)
    }
}
