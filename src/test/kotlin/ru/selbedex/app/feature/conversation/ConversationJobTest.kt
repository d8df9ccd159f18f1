package ru.selbedex.app.feature.conversation

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubMessage

/** The order chat: messages read on opening, a reply sent, a live message from the other side. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConversationJobTest {
    /**
     * Order 0 makes the host rule wrap the compose rule, so the stub is up before any activity
     * starts and stays up until it ends.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Unwraps the response envelope; a missing "data" fails the test with a null-pointer error.
     */
    private val JsonElement.data get() = jsonObject["data"]!!

    /** Waits for the server to hold [done], running the app's main looper meanwhile. */
    private fun serverHolds(done: () -> Boolean) {
        // Up to 100 checks with 100 ms of looper time between them, about 10 s. The check runs
        // under the lock on the stub's state so it never sees a half-applied write.
        repeat(100) { if (synchronized(host.stub.state) { done() }) return; host.settle(100) }
        fail("the server never held it")
    }

    @Test
    fun `the customer reads the executor's messages, replies and sees the next one live`() {
        val customer = host.stub.createUser("olga@example.com", name = "Ольга", roles = setOf("customer"))
        val executor = host.stub.createUser("ivan@example.com", name = "Иван", roles = setOf("executor"))
        host.stub.fundWallet(executor, 100_000)
        val order = host.stub.request(customer, "POST", "orders", buildJsonObject {
            put("title", "Помыть окна"); put("description", "Три окна"); put("budget_amount_minor", 150_000)
            put("lifetime_minutes", 180); put("city_id", 1); put("category_id", 11)
        }).data.jsonObject["id"]!!.jsonPrimitive.content
        host.stub.request(customer, "POST", "orders/$order/publish")
        val offer = host.stub.request(executor, "POST", "orders/$order/offers", buildJsonObject { put("amount_minor", 150_000); put("currency", "RUB") })
            .data.jsonObject["id"]!!.jsonPrimitive.content
        host.stub.request(customer, "POST", "offers/$offer/accept")
        // Only one order exists, so the first conversation in the list is that order's chat.
        val chat = (host.stub.request(executor, "GET", "conversations").data as JsonArray)[0].jsonObject["id"]!!.jsonPrimitive.content
        host.stub.request(executor, "POST", "conversations/$chat/messages", buildJsonObject { put("body", "Здравствуйте") })
        host.stub.request(executor, "POST", "conversations/$chat/messages", buildJsonObject { put("body", "Буду в десять") })

        // The chat is reached through Profile, then Notifications, then the newest message.
        val scenario = compose.signIn("olga@example.com", landing = "Текущие заказы")
        compose.onNodeWithText("Профиль").performClick()
        compose.waitFor("Уведомления")
        compose.onNodeWithText("Уведомления").performClick()
        compose.waitFor("Буду в десять")
        compose.onNodeWithText("Буду в десять").performClick()
        compose.waitFor("Здравствуйте")
        compose.waitFor("Отправить")
        // Nothing typed: nothing to send.
        compose.onNodeWithText("Отправить").assertIsNotEnabled()
        // Opening the chat marks both of the executor's messages read on the server.
        serverHolds { host.stub.state.table<StubMessage>().values.all { it.readAt != null } }
        host.settle(1_000)

        compose.onNodeWithText("Сообщение").performTextInput("Жду")
        compose.onNodeWithText("Отправить").assertIsEnabled().performClick()
        // The reply is sent only once the server holds a message from the customer; single() below
        // also fails if it was stored twice.
        serverHolds { host.stub.state.table<StubMessage>().values.any { it.senderId == customer.id } }
        synchronized(host.stub.state) {
            assertEquals("Жду", host.stub.state.table<StubMessage>().values.single { it.senderId == customer.id }.body)
        }

        // This arrives only through the live channel, since the screen is not reloaded.
        host.stub.request(executor, "POST", "conversations/$chat/messages", buildJsonObject { put("body", "Выезжаю") })
        compose.waitFor("Выезжаю")
        // The live message is read too because the chat is open. The customer's own reply may stay
        // unread.
        serverHolds { host.stub.state.table<StubMessage>().values.all { it.readAt != null || it.senderId == customer.id } }
        scenario.close()
    }
}
