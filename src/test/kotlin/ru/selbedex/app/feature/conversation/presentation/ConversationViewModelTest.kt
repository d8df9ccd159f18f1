package ru.selbedex.app.feature.conversation.presentation

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.Proxy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.awaitUntil
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.core.notifications.ChatMessageSound
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.di.NetworkModule
import ru.selbedex.app.feature.conversation.data.dto.ConversationV1Dto
import ru.selbedex.app.feature.conversation.data.dto.MessageV1Dto
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider
import ru.selbedex.app.feature.order.data.repository.OrdersRepository
import ru.selbedex.app.feature.order.presentation.AppendMessageIdComparator
import ru.selbedex.app.feature.order.presentation.RefreshChatIdComparator
import ru.selbedex.stub.StubServer

/** The chat as the customer of an order with an accepted offer, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each test instance gets its own stub server, closed in stop().
     */
    private val server = StubServer().start()
    private val customer = server.createUser("customer@example.ru", roles = setOf("customer"))
    private val executor = server.createUser("executor@example.ru", roles = setOf("executor"))
    private val json = NetworkModule.provideJson()
    /**
     * This unread manager is shared with the view model so the test can see what opening the chat
     * cleared.
     */
    private val unread = ChatUnreadManager()
    private lateinit var webSocket: WebSocketManager
    private lateinit var orderId: String
    private var conversationId = 0L

    @After
    fun stop() = server.close()

    private fun JsonElement.data(): JsonElement = jsonObject.getValue("data")

    private fun JsonElement.id(): String = jsonObject.getValue("id").jsonPrimitive.content

    private fun executorSays(text: String): JsonObject =
        server.request(executor, "POST", "conversations/$conversationId/messages", buildJsonObject { put("body", text) })
            .data().jsonObject

    /**
     * This runs the whole path to a chat: the order is created and published, the executor is
     * funded and offers the full budget, the customer accepts, and then real repositories are
     * wired to the stub over HTTP.
     */
    private fun openChat(): ConversationViewModel {
        orderId = server.request(
            customer, "POST", "orders",
            buildJsonObject {
                put("title", "Собрать шкаф"); put("description", "Два шкафа"); put("budget_amount_minor", 200_000)
                put("lifetime_minutes", 180); put("city_id", 1); put("category_id", 1)
            },
        ).data().id()
        server.request(customer, "POST", "orders/$orderId/publish")
        server.fundWallet(executor, 100_000)
        val offer = server.request(
            executor, "POST", "orders/$orderId/offers",
            buildJsonObject { put("amount_minor", 200_000); put("currency", "RUB") },
        ).data()
        server.request(customer, "POST", "offers/${offer.id()}/accept")
        // Only one order exists, so index 0 is its conversation.
        conversationId = (server.request(customer, "GET", "conversations").data() as JsonArray)[0].id().toLong()

        // The token is issued under the lock on the stub's state.
        val token = synchronized(server.state) { server.state.issueToken(customer) }
        // Connects directly to the local stub, bypassing any configured proxy. Every request
        // carries the customer's bearer token, so the view model acts as the customer.
        val client = OkHttpClient.Builder().proxy(Proxy.NO_PROXY)
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        // Retrofit requires a base URL ending in '/', and relative paths resolve against it.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/api/v1/").client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
        // The preferences DataStore requires a file name ending in ".preferences_pb".
        val session = SessionManager(PreferenceDataStoreFactory.create { File(context.filesDir, "chat.preferences_pb") })
        val keys = IdempotencyKeyProvider(context, session)
        // Kept in a field so a test can feed it socket events through ingest.
        webSocket = WebSocketManager(json, client, NetworkModule.provideBroadcastAuthApi(retrofit))
        return ConversationViewModel(
            ConversationsRepository(NetworkModule.provideConversationsApi(retrofit), ErrorHandler(json), keys),
            OrdersRepository(NetworkModule.provideOrdersApi(retrofit), keys, ErrorHandler(json)),
            webSocket, session, ChatMessageSound(context), unread, SavedStateHandle(),
        )
    }

    private fun ConversationViewModel.bodies() = uiState.value.messages.map { it.body }

    @Test
    fun `a blank draft is not sent, a written one is sent trimmed and clears the draft`() {
        val viewModel = openChat()
        viewModel.load(conversationId, orderId)
        // Sending is tried only after the chat has loaded and allows sending.
        awaitUntil { viewModel.uiState.value.hasLoaded && viewModel.uiState.value.canSend }

        viewModel.updateDraft("   ")
        // A draft of only spaces must not start a send.
        viewModel.send()
        // A send that went ahead would be in flight at once.
        assertFalse(viewModel.uiState.value.isSending)
        // The server holds no message, so the blank draft never reached it.
        assertEquals(0, (server.request(customer, "GET", "conversations/$conversationId/messages").data() as JsonArray).size)

        viewModel.updateDraft("  Когда приедете?  ")
        viewModel.send()
        awaitUntil { viewModel.uiState.value.messages.isNotEmpty() && !viewModel.uiState.value.isSending }
        // Both surrounding spaces are trimmed off, and the draft is empty afterwards.
        assertEquals(listOf("Когда приедете?") to "", viewModel.bodies() to viewModel.uiState.value.draft)
    }

    @Test
    fun `messages stand in id order once each, live ones included, and opening reads them`() {
        val viewModel = openChat()
        executorSays("Здравствуйте")
        val second = executorSays("Буду в 10")
        // Two unread messages for this order are seeded so the test can see opening the chat clear
        // them.
        unread.sync(listOf(ConversationV1Dto(conversationId, orderId, unread_count = 2)))

        viewModel.load(conversationId, orderId)
        // The server answers newest first; the screen shows oldest first.
        awaitUntil { viewModel.uiState.value.messages.size == 2 }
        assertEquals(listOf("Здравствуйте", "Буду в 10"), viewModel.bodies())
        // Opening the chat reads its messages, so the order's entry is gone.
        assertEquals(emptyMap<String, Int>(), unread.unreadByOrder.value)

        // A message the page already holds, then a new one, arrive by the socket.
        webSocket.ingest("message.created", buildJsonObject { put("message", second) }.toString())
        webSocket.ingest("message.created", buildJsonObject { put("message", executorSays("Уже еду")) }.toString())
        // Three messages rather than four: the repeated id was not added again.
        awaitUntil { viewModel.uiState.value.messages.size == 3 }
        // Drains queued main-looper work before the order check, so nothing still pending can
        // change the list afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Здравствуйте", "Буду в 10", "Уже еду"), viewModel.bodies())

        val messages = viewModel.uiState.value.messages
        val shuffled = listOf(messages[2], messages[0], messages[1])
        // Both comparators order by ascending id, matching the list shown on screen.
        assertEquals(messages, shuffled.sortedWith(AppendMessageIdComparator()))
        assertEquals(messages, shuffled.sortedWith(RefreshChatIdComparator()))
    }
}
