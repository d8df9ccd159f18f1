/*
 * Runs the app as the executor Ivan under AppHost, with a Compose rule. Orders are published on
 * the stub as the customer Anna, and the test reads what the Robolectric NotificationManager
 * shadow has posted. Socket work runs only when host.settle runs the main looper, so each check
 * keeps settling until the expected count appears or the tries run out. It covers two new orders,
 * a republished order that is not announced again, and a reconnect after the server closes every
 * connection.
 */
package ru.selbedex.app.core.realtime

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.stub.StubUser

/**
 * Realtime updates: the socket authorises the executor's private channels, and orders
 * published in the shift's city reach the app as they happen, each announced once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RealtimeJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * city_id 1 matches the city where Ivan's shift starts, which is what lets these orders match
     * the shift.
     */
    private fun order(title: String): JsonObject = buildJsonObject {
        put("title", title)
        put("description", "Нужно сделать сегодня.")
        put("budget_amount_minor", 200_000)
        put("lifetime_minutes", 360)
        put("city_id", 1)
        put("category_id", 11)
    }

    /**
     * Creates the order, reads its id from data.id, then publishes it. The id is returned so the
     * order can be edited later.
     */
    private fun publish(customer: StubUser, title: String): String {
        val id = host.stub.request(customer, "POST", "orders", order(title)).jsonObject["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        host.stub.request(customer, "POST", "orders/$id/publish")
        return id
    }

    /**
     * Returns the title of each posted notification, or null when one has none.
     */
    private fun shownTitles(): List<String?> {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        return shadowOf(manager).allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }
    }

    @Test
    fun `orders matched to the executor's shift arrive over the socket and show once each`() {
        val anna = host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        val ivan = host.stub.createUser("ivan@example.com", roles = setOf("executor"), activeRole = "executor")
        host.stub.fundWallet(ivan, 50_000)
        // The shift starts on the stub before sign-in, so it already exists when the app signs in.
        host.stub.request(ivan, "POST", "executor/shift/start", buildJsonObject { put("city_id", 1) })
        compose.signIn("ivan@example.com", landing = "Текущие задания").use {
            // Settles for three seconds, giving the app time to connect its socket before the
            // first order is published.
            host.settle(3_000)
            val first = publish(anna, "Собрать шкаф")
            publish(anna, "Покрасить забор")
            // The socket's work goes on the main looper, which only the host's settle runs here.
            repeat(50) { if (shownTitles().size < 2) host.settle(200) }
            // One more second of settling, so a late duplicate would be posted before the checks.
            host.settle(1_000)
            assertEquals(
                setOf("Новое задание рядом: «Собрать шкаф»", "Новое задание рядом: «Покрасить забор»"),
                shownTitles().toSet(),
            )

            // Edited and published again, the same order is matched again but not announced twice.
            host.stub.request(anna, "PUT", "orders/$first", order("Собрать шкаф"))
            host.stub.request(anna, "POST", "orders/$first/publish")
            host.settle(2_000)
            // Still two after the republish, so the repeated match was not announced.
            assertEquals(2, shownTitles().size)

            // The server restarts: the app answers its close, connects again and hears of the next order.
            host.stub.realtime.closeAll()
            // Waits until the stub shows no subscriber on Ivan's private channel. The next order
            // can then reach the app only through a new subscription.
            repeat(50) { if (host.stub.realtime.subscribers("private-executor-shifts.${ivan.id}") == 0) host.settle(200) }
            publish(anna, "Помыть окна")
            repeat(50) { if (shownTitles().size < 3) host.settle(200) }
            // The order published after the reconnect was announced.
            assertTrue("Новое задание рядом: «Помыть окна»" in shownTitles())
        }
    }
}
