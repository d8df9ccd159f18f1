/*
 * Walks the customer's notification list against the stub server. The test seeds two offers on two
 * orders, accepts one and lets the executor send a chat message, then signs the customer in.
 * Tapping a notification opens its chat or order, and back returns to the list, whose "Новых: N"
 * counter drops each time. The unread helper then reads the stub's records directly to check which
 * notifications were marked read. The last step cancels and then confirms "Очистить всё", and
 * checks that the server deleted them.
 */
package ru.selbedex.app.feature.notification

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubNotification
import ru.selbedex.stub.StubServer
import ru.selbedex.stub.StubUser

/** Notifications: the list, a tap that marks read and opens the chat or the order, clear all. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationsJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Reads data.id from a stub response; the !! operators fail the test if either field is
     * missing.
     */
    private val JsonElement.id get() = jsonObject["data"]!!.jsonObject["id"]!!.jsonPrimitive.content

    /**
     * Creates an order as the customer, publishes it and posts the executor's offer of 150 000
     * minor units (1 500 ₽); returns the offer id.
     */
    private fun StubServer.offerOn(customer: StubUser, executor: StubUser, title: String): String {
        val order = request(customer, "POST", "orders", buildJsonObject {
            put("title", title); put("description", "Нужно сделать"); put("budget_amount_minor", 150_000)
            put("lifetime_minutes", 180); put("city_id", 1); put("category_id", 11)
        }).id
        request(customer, "POST", "orders/$order/publish")
        return request(executor, "POST", "orders/$order/offers", buildJsonObject { put("amount_minor", 150_000); put("currency", "RUB") }).id
    }

    /**
     * One flag per notification of the user, in table order: true means readAt is still null.
     */
    private fun unread(user: StubUser) = synchronized(host.stub.state) {
        host.stub.state.table<StubNotification>().values.filter { it.userId == user.id }.map { it.readAt == null }
    }

    @Test
    fun `notifications open their chat and order, are marked read and cleared`() {
        val customer = host.stub.createUser("olga@example.com", name = "Ольга", roles = setOf("customer"))
        val executor = host.stub.createUser("ivan@example.com", name = "Иван", roles = setOf("executor"))
        host.stub.fundWallet(executor, 100_000)
        val accepted = host.stub.offerOn(customer, executor, "Помыть окна")
        host.stub.offerOn(customer, executor, "Собрать шкаф")
        host.stub.request(customer, "POST", "offers/$accepted/accept")
        // The data array is cast to JsonArray, and its first element gives the customer's first
        // conversation.
        val conversation = host.stub.request(customer, "GET", "conversations").jsonObject["data"]!!.let { it as kotlinx.serialization.json.JsonArray }[0].jsonObject["id"]!!.jsonPrimitive.content
        // The executor's message produces the notification whose text is "Буду в десять".
        host.stub.request(executor, "POST", "conversations/$conversation/messages", buildJsonObject { put("body", "Буду в десять") })

        val scenario = compose.signIn("olga@example.com", landing = "Текущие заказы")
        compose.onNodeWithText("Профиль").performClick()
        compose.waitFor("Уведомления")
        compose.onNodeWithText("Уведомления").performClick()
        // The counter reads "Новых: 3" before anything is opened.
        compose.waitFor("Новых: 3")

        // The chat screen is recognised by its "Отправить" button.
        compose.onNodeWithText("Буду в десять").performClick()
        compose.waitFor("Отправить")
        // Back goes through the activity's back dispatcher, as the system back button does.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitFor("Новых: 2")
        compose.onNodeWithText("Собрать шкаф", substring = true).performClick()
        // The counter leaving the screen shows that the list was replaced by the order.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Новых:", substring = true).fetchSemanticsNodes().isEmpty() }
        compose.waitFor("Собрать шкаф")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitFor("Новых: 1")
        // The first notification in the table is still unread; the two later ones were marked read
        // by the taps.
        assertEquals(listOf(true, false, false), unread(customer))

        // A cancelled confirmation keeps them all; a confirmed one deletes them on the server.
        compose.onNodeWithText("Очистить всё").performClick()
        // Cancelling the confirmation leaves the list untouched.
        compose.onNodeWithText("Отмена").performClick()
        compose.onNodeWithText("Буду в десять").assertExists()
        compose.onNodeWithText("Очистить всё").performClick()
        // "Очистить" is the confirm button of the dialog.
        compose.onNodeWithText("Очистить").performClick()
        compose.waitFor("Уведомлений пока нет")
        // An empty list shows the notifications were deleted from the stub, not just hidden on
        // screen.
        assertEquals(emptyList<Boolean>(), unread(customer))
        scenario.close()
    }
}
