/*
 * Exercises SearchOrdersViewModel with the executor signed in. searchViewModel wires the real
 * orders, profile and wallet repositories to the StubServer through a bearer-token client,
 * replaces the city and category repositories with fixed flows holding one city and no categories,
 * and waits until the initial city resolves to 1. Tests then toggle the shift, or change wallets,
 * shifts and orders directly on the server. Realtime events go in through the WebSocketManager
 * stored in webSocket, so searchViewModel must run before matched or orderUpdated.
 */
package ru.selbedex.app.feature.order.presentation

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.awaitUntil
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.core.notifications.OrderAttentionSound
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.di.NetworkModule
import ru.selbedex.app.feature.category.data.repository.CategoryRepository
import ru.selbedex.app.feature.cities.data.LocationCityResolver
import ru.selbedex.app.feature.cities.data.repository.CityRepository
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider
import ru.selbedex.app.feature.order.data.repository.OrdersRepository
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository
import ru.selbedex.app.feature.review.presentation.assignedOrder
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository
import ru.selbedex.stub.StubServer

/** The executor's shift and order search against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchOrdersViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start()
    private val customer = server.createUser("customer@example.ru", roles = setOf("customer"))
    private val executor = server.createUser("executor@example.ru", roles = setOf("executor"))
    private val json = NetworkModule.provideJson()
    /**
     * Set by searchViewModel; matched and orderUpdated throw if it is read before that.
     */
    private lateinit var webSocket: WebSocketManager

    @After
    fun stop() = server.close()

    /**
     * Creates and publishes an order as the customer in city 1, category 1, and returns its id.
     */
    private fun published(title: String): String {
        val id = server.request(
            customer, "POST", "orders",
            buildJsonObject {
                put("title", title); put("description", "Два шкафа"); put("budget_amount_minor", 200_000)
                put("lifetime_minutes", 180); put("city_id", 1); put("category_id", 1)
            },
        ).jsonObject.getValue("data").jsonObject.getValue("id").jsonPrimitive.content
        server.request(customer, "POST", "orders/$id/publish")
        return id
    }

    /** The executor's screen with the profile city 1, ready to start a shift. */
    private fun searchViewModel(): SearchOrdersViewModel {
        // The token is issued under the server state's lock, and the interceptor below sends it as
        // a bearer header on every request.
        val token = synchronized(server.state) { server.state.issueToken(executor) }
        val client = OkHttpClient.Builder().proxy(Proxy.NO_PROXY)
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/api/v1/").client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
        // The profile city 1 saved here matches the only city the fixed repository offers.
        val session = SessionManager(PreferenceDataStoreFactory.create { File(context.filesDir, "search.preferences_pb") })
        runBlocking {
            session.saveSession(token, SessionUser(executor.id, availableRoles = setOf(UserRole.EXECUTOR), cityId = 1), UserRole.EXECUTOR)
        }
        val keys = IdempotencyKeyProvider(context, session)
        // A fixed list with city 1 only; refresh does nothing, so the view model never reaches a
        // city endpoint.
        val cities = object : CityRepository {
            override fun observeCities() = flowOf(listOf(CityUi(1, "Тюмень", "Тюменская область", null, null)))
            override suspend fun refresh(force: Boolean) = Unit
        }
        // No categories, so no category narrows the search.
        val categories = object : CategoryRepository {
            override fun observeCategories() = flowOf(emptyList<CategoryUi>())
            override suspend fun refresh(force: Boolean) = Unit
        }
        webSocket = WebSocketManager(json, client, NetworkModule.provideBroadcastAuthApi(retrofit))
        val viewModel = SearchOrdersViewModel(
            OrdersRepository(NetworkModule.provideOrdersApi(retrofit), keys, ErrorHandler(json)),
            cities,
            categories,
            session,
            ProfileV1Repository(NetworkModule.provideProfileV1Api(retrofit), ErrorHandler(json), session, json),
            webSocket,
            OrderAttentionSound(context),
            LocationCityResolver(context),
            WalletV1Repository(NetworkModule.provideWalletV1Api(retrofit), ErrorHandler(json), keys),
        )
        viewModel.resolveInitialCity(false)
        // Returns only after city resolution and the initial load have ended with city 1 chosen.
        awaitUntil { viewModel.uiState.value.let { !it.isCityResolving && !it.isInitialLoading && it.cityId == 1L } }
        return viewModel
    }

    private fun SearchOrdersViewModel.orderIds() = uiState.value.orders.map { it.id }

    @Test
    fun `a shift starts with a positive balance only, shows the matching orders and stops`() {
        val order = published("Собрать шкаф")
        val viewModel = searchViewModel()

        // With a zero balance the shift refuses to start and the search stays off.
        viewModel.toggleSearch()
        awaitUntil { viewModel.uiState.value.error != null }
        assertEquals("Чтобы выйти на смену, пополните баланс.", viewModel.uiState.value.error)
        assertFalse(viewModel.uiState.value.isSearching)

        server.fundWallet(executor, 50_000)
        viewModel.toggleSearch()
        awaitUntil { viewModel.uiState.value.isSearching && viewModel.orderIds().isNotEmpty() }
        // The started shift is on line in city 1.
        assertEquals("on_line" to 1L, viewModel.uiState.value.shift?.let { it.status to it.city_id })
        assertEquals(listOf(order), viewModel.orderIds())
        assertNull(viewModel.uiState.value.error)

        viewModel.toggleSearch()
        // Waits for both flags, so the list check below does not race a late load.
        awaitUntil { !viewModel.uiState.value.isSearching && !viewModel.uiState.value.isSearchLoading }
        assertEquals("off_line", viewModel.uiState.value.shift?.status)
        assertEquals(emptyList<String>(), viewModel.orderIds())
        // After stopping, the server holds no shift at all: its data is JSON null.
        assertEquals(JsonNull, server.request(executor, "GET", "executor/shift").jsonObject["data"])
    }

    @Test
    fun `a shift found on line with three orders in work is left, and starts again once one is done`() {
        server.fundWallet(executor, 100_000)
        // The shift is already on line on the server before the view model exists.
        server.request(executor, "POST", "executor/shift/start", buildJsonObject { put("city_id", 1) })
        // Three orders assigned to the executor; the first element of each returned pair is used
        // as the order id.
        val orders = List(3) { server.assignedOrder(customer, executor, "Заказ $it").first }
        val viewModel = searchViewModel()
        // The executor is taken off line at once, on the server and on the screen.
        awaitUntil { server.request(executor, "GET", "executor/shift").jsonObject["data"] == JsonNull && viewModel.uiState.value.shift == null }

        server.request(executor, "POST", "orders/${orders[0]}/start")
        // Starting and completing one order leaves two orders in work, so the next toggle is
        // allowed.
        server.request(customer, "POST", "orders/${orders[0]}/complete")
        viewModel.toggleSearch()
        awaitUntil { viewModel.uiState.value.isSearching }
        // The new shift reports the two orders still in work.
        assertEquals(2, viewModel.uiState.value.shift?.active_orders_count)
    }

    /**
     * Feeds an order-matched event straight into the socket manager, with has_sent_offer set from
     * sentOffer.
     */
    private fun matched(id: String, sentOffer: Boolean = false) =
        webSocket.ingest("executor.shift.order-matched", """{"order":{"id":"$id","title":"Новое","status":"published","has_sent_offer":$sentOffer}}""")

    /**
     * Feeds a bare order.updated event carrying only the id and the new status.
     */
    private fun orderUpdated(id: String, status: String) =
        webSocket.ingest("order.updated", """{"order":{"id":"$id","status":"$status"}}""")

    @Test
    fun `realtime outcomes change the search list only while on line`() {
        server.fundWallet(executor, 50_000)
        val order = published("Собрать шкаф")
        val viewModel = searchViewModel()
        matched("off-line")
        // Runs the queued handler; off line, the matched order is ignored and the list stays
        // empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), viewModel.orderIds())

        viewModel.toggleSearch()
        awaitUntil { viewModel.orderIds() == listOf(order) }
        // A matched order joins, unless an offer on it was already sent.
        matched("new")
        matched("offered", sentOffer = true)
        // The new order joins at the front of the list, while the one with an offer already sent
        // never joins.
        awaitUntil { viewModel.orderIds() == listOf("new", order) }
        // Expiry and cancellation take an order away; other status changes leave it.
        orderUpdated(order, "in_progress")
        orderUpdated("new", "expired")
        // in_progress leaves the order in place, while expired removes "new".
        awaitUntil { viewModel.orderIds() == listOf(order) }
        orderUpdated(order, "cancelled")
        awaitUntil { viewModel.orderIds().isEmpty() }
        // An accepted or rejected offer reloads the list from the server, where the order is still open.
        webSocket.ingest("offer.updated", """{"offer":{"id":1,"order_id":"$order","status":"rejected"}}""")
        awaitUntil { viewModel.orderIds() == listOf(order) }
        // Reloading the list does not end the shift.
        assertEquals(true, viewModel.uiState.value.isSearching)
    }
}
