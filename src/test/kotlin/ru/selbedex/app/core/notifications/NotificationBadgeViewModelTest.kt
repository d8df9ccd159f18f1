/*
 * Drives NotificationBadgeViewModel and NotificationsV1ViewModel against a StubSession backend.
 * Both share one NotificationBadgeManager, one repository and one WebSocketManager. The test
 * follows the unread count through the first load, reads made from the list, a notification
 * arriving over realtime, and clear-all. Work queued on the Robolectric main looper runs only when
 * the looper is idled, so waitFor idles it between polls.
 */
package ru.selbedex.app.core.notifications

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.core.realtime.BroadcastAuthApi
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.ReverbConfig
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.notification.data.api.NotificationsV1Api
import ru.selbedex.app.feature.notification.data.repository.NotificationsV1Repository
import ru.selbedex.app.feature.notification.presentation.NotificationsV1ViewModel
import ru.selbedex.stub.jsonOf
import ru.selbedex.stub.notify

/** The unread badge: counted from the server, and kept right by reading, arrivals and clearing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationBadgeViewModelTest {
    private val app = StubSession(ApplicationProvider.getApplicationContext())
    /**
     * BroadcastAuthApi comes from the stub Retrofit, whose client has the app's AuthInterceptor,
     * so channel authorisation carries the signed-in session's token.
     */
    private val socket = WebSocketManager(app.json, OkHttpClient(), app.retrofit.create(BroadcastAuthApi::class.java))

    @After
    fun tearDown() {
        socket.close()
        app.close()
    }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms, about five seconds in
     * all, then fails the test with error.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        error("condition not reached")
    }

    @Test
    fun `the badge counts unread notifications and follows reading, new ones and clearing`() {
        val user = app.stub.createUser("customer@example.com")
        app.signIn(user, UserRole.CUSTOMER)
        // Writes the notification straight into the stub's state, holding its lock as every other
        // direct access here does.
        val notify = { title: String -> synchronized(app.stub.state) { app.stub.state.notify(user.id, "order_started", jsonOf("order_id" to "o1", "body" to title)) } }
        listOf("first", "second", "third").forEach(notify)
        val ids = app.stub.request(user, "GET", "notifications").jsonObject["data"]!!.jsonArray.map { it.jsonObject["id"]!!.jsonPrimitive.content }
        // The first notification is read on the server before any view model exists, so the badge
        // should start at 3 - 1 = 2.
        app.stub.request(user, "POST", "notifications/${ids[0]}/read")
        val badgeManager = NotificationBadgeManager()
        val repository = NotificationsV1Repository(app.retrofit.create(NotificationsV1Api::class.java), ErrorHandler(app.json))

        val badge = NotificationBadgeViewModel(badgeManager, repository, socket)
        waitFor { badge.unreadCount.value == 2 }

        val list = NotificationsV1ViewModel(repository, badgeManager, socket)
        waitFor { list.uiState.value.notifications.size == 3 }
        // Reading ids[1] drops the count from 2 to 1. ids[0] was already read, so reading it again
        // leaves the count at 1 instead of going to 0.
        list.markRead(ids[1])
        list.markRead(ids[0])
        assertEquals(1, badge.unreadCount.value)

        // A notification made while the app is open arrives over realtime.
        val joined = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            socket.events.first { it == RealtimeEvent.Reconnected }
        }
        // Connects over plain http to the stub's realtime endpoint on its port, for this user's
        // channels.
        socket.connect(ReverbConfig("selbedex-local", "127.0.0.1", app.stub.port, "http"), user.id)
        runBlocking { withTimeout(5_000) { joined.await() } }
        notify("fourth")
        // The fourth notification reaches both view models through the socket: the badge goes from
        // 1 to 2 and the list from 3 to 4.
        waitFor { badge.unreadCount.value == 2 && list.uiState.value.notifications.size == 4 }

        list.clearAll()
        waitFor { !list.uiState.value.isClearing }
        // After clear-all, the badge is 0, the list is empty, and the server holds no
        // notifications for the user.
        assertEquals(0 to emptyList<Any>(), badge.unreadCount.value to list.uiState.value.notifications)
        assertEquals(0, app.stub.request(user, "GET", "notifications").jsonObject["data"]!!.jsonArray.size)
    }
}
