/*
 * Runs the whole app under AppHost and a Compose rule against the stub backend, playing Firebase
 * by calling SelbeDexFirebaseMessagingService directly. A token received while signed out is
 * registered at sign-in, and a later token adds a second device. Two pushes then appear on their
 * own channels, and a tap on one brings the running activity to that order. Stub tables are read
 * under the lock on stub.state.
 */
package ru.selbedex.app.core.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.stub.StubDevice

/**
 * Push notifications. The push service is a host that can't be had: the test plays its part
 * by calling the app's service as Firebase would, on a thread of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PushJobTest {
    /**
     * Order 0 makes the host the outer rule, so it is set up before the Compose rule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private lateinit var service: SelbeDexFirebaseMessagingService

    /** Runs [block] as Firebase's worker thread would, while the main looper keeps running. */
    private fun asFirebase(block: () -> Unit) {
        // The block runs on its own thread while the main thread keeps calling host.settle(100),
        // so anything the block posts to the main looper runs before the worker ends.
        val worker = Thread(block).apply { start() }
        while (worker.isAlive) host.settle(100)
    }

    /**
     * Returns each registered device as a pair of its push token and its owner's id.
     */
    private fun devices() = synchronized(host.stub.state) { host.stub.state.table<StubDevice>().values.map { it.pushToken to it.userId } }

    @Test
    fun `tokens register the device, messages show in their channel and open the app at the order`() {
        val anna = host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        // The order is created as Anna through the stub, so its id can go into the push and decide
        // where the tap leads.
        val order = host.stub.request(anna, "POST", "orders", buildJsonObject { put("title", "Собрать шкаф") })
            .jsonObject["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        // create() runs the service's onCreate, so it is set up the way the app sets it up rather
        // than by hand.
        service = Robolectric.buildService(SelbeDexFirebaseMessagingService::class.java).create().get()
        // Signed out, a token is only kept; the sign-in registers it, as Firebase gives none here.
        asFirebase { service.onNewToken("fcm-token-1") }
        assertEquals(emptyList<Any>(), devices())
        compose.signIn("anna@example.com", landing = "Текущие заказы").use { scenario ->
            repeat(100) { if (devices().isEmpty()) host.settle(100) }
            assertEquals(listOf("fcm-token-1" to anna.id), devices())
            asFirebase { service.onNewToken("fcm-token-2") }
            // A second token adds a second device row for the same user, and the first one stays.
            assertEquals(listOf("fcm-token-1" to anna.id, "fcm-token-2" to anna.id), devices())

            asFirebase {
                service.onMessageReceived(RemoteMessage(Bundle().apply {
                    putString("type", "order_expired")
                    putString("order_id", order)
                    putString("title", "Срок задания истёк")
                    putString("body", "Опубликуйте задание снова.")
                }))
                service.onMessageReceived(RemoteMessage(Bundle().apply {
                    putString("type", "new_message")
                    putString("conversation_id", "7")
                    putString("title", "Новое сообщение")
                    putString("body", "Здравствуйте!")
                }))
            }
            val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
            // Keys the posted notifications by title. The next line checks that exactly these two
            // titles were posted.
            val shown = shadowOf(manager).allNotifications.associateBy { it.extras.getString(Notification.EXTRA_TITLE) }
            assertEquals(setOf("Срок задания истёк", "Новое сообщение"), shown.keys)
            // The order_expired push goes to the orders channel, and the new_message push goes to
            // the messages channel.
            assertEquals("selbedex_orders", shown.getValue("Срок задания истёк").channelId)
            assertEquals("selbedex_messages", shown.getValue("Новое сообщение").channelId)

            // A tap brings the running app forward with the notification's extras.
            val tap = shadowOf(shown.getValue("Срок задания истёк").contentIntent).savedIntent
            // Delivers the tap to the activity that is already running through onNewIntent, rather
            // than starting a new one.
            scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, tap) }
            // Passes once the order's title is on screen and the landing list title is gone, that
            // is, once the app has left the list for the order.
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText("Собрать шкаф").fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodesWithText("Текущие заказы").fetchSemanticsNodes().isEmpty()
            }
        }
    }
}
