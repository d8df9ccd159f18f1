/*
 * Exercises SelbeDexFirebaseMessagingService on its own, with every dependency field assigned by
 * hand over a StubSession. It uses a real NotificationVisibilityTracker and fresh managers. push
 * calls onMessageReceived on the test thread, so its effects can be asserted at once. shown and
 * titles read what the Robolectric NotificationManager shadow holds, and stored reads the current
 * DataStore value. The tests check suppression by visibility and sign-in, new-order filtering by
 * shift city, role and repeat, the intent a notification carries, and token registration.
 */
package ru.selbedex.app.core.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selbedex.app.R
import ru.selbedex.app.core.datastore.SessionKeys
import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.category.data.repository.CategoryRepository
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager
import ru.selbedex.app.feature.help.presentation.HelpUpdates
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository
import ru.selbedex.stub.StubDevice

/**
 * Push messages, played by calling the service as Firebase would: which ones are shown, where
 * their notification leads, and the device registration a new token makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelbeDexFirebaseMessagingServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val app = StubSession(context)
    /**
     * The tracker is shared with the service, so the tests can mark screens visible and the app
     * foregrounded or backgrounded.
     */
    private val tracker = NotificationVisibilityTracker()
    private val api = app.retrofit.create(ProfileV1Api::class.java)

    // Not created: onCreate is where injection will run, and here the fields are set by hand.
    private val service = Robolectric.buildService(SelbeDexFirebaseMessagingService::class.java).get().apply {
        fcmTokenRepository = FcmTokenRepositoryImpl(api, app.session, app.dataStore)
        notificationHelper = NotificationHelper(context)
        notificationVisibilityTracker = tracker
        // Built over the session and a ProfileV1Repository on the stub, so it sees the account
        // state the executor test sets up there.
        newOrderEligibility = NewOrderNotificationEligibility(
            app.session,
            ProfileV1Repository(api, ErrorHandler(app.json), app.session, app.json),
        )
        chatUnreadManager = ChatUnreadManager()
        offerRejectionNotifier = OfferRejectionNotifier()
        orderBlockNotifier = OrderBlockNotifier()
        unreadOfferManager = UnreadOfferManager()
        sessionManager = app.session
        // Yields no categories, and refresh does nothing, so no category data reaches the service.
        categoryRepository = object : CategoryRepository {
            override fun observeCategories() = emptyFlow<List<CategoryUi>>()
            override suspend fun refresh(force: Boolean) = Unit
        }
        helpUpdates = HelpUpdates()
    }

    @After
    fun tearDown() = app.close()

    /**
     * Puts each pair into the bundle as a string extra, which RemoteMessage exposes as the
     * message's data.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))

    private fun shown(): List<Notification> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun titles() = shown().map { it.extras.getString(Notification.EXTRA_TITLE).orEmpty() }

    /**
     * Takes the first snapshot of the DataStore, which is the current value. It is null when the
     * key was never written.
     */
    private fun <T> stored(key: Preferences.Key<T>): T? = runBlocking { app.dataStore.data.first()[key] }

    @Test
    fun `a push is not shown while what it is about is on screen and the app is seen`() {
        app.signIn(app.stub.createUser("customer@example.com"), UserRole.CUSTOMER)
        // Marks the app as seen, which the visibility rules below depend on.
        tracker.onStart(ProcessLifecycleOwner.get())
        tracker.setOffersVisible("A", true)
        tracker.setVisibleOrder("B", chatVisible = true)
        tracker.setConversationVisible(7, true)

        // Suppressed, because offers on order A are visible.
        push("type" to "new_offer", "order_id" to "A", "title" to "offer A")
        // Suppressed, because the chat on order B is visible, even though conversation 9 itself is
        // not.
        push("type" to "new_message", "order_id" to "B", "conversation_id" to "9", "title" to "chat B")
        // Suppressed, because conversation 7 is visible, although order C is not.
        push("type" to "new_message", "order_id" to "C", "conversation_id" to "7", "title" to "chat 7")
        // Suppressed, because order B is visible. The next three pushes, about C and conversation
        // 8, have nothing on screen and are shown.
        push("type" to "order_started", "order_id" to "B", "title" to "started B")
        push("type" to "new_offer", "order_id" to "C", "title" to "offer C")
        push("type" to "order_completed", "order_id" to "C", "title" to "completed C")
        push("type" to "new_message", "order_id" to "C", "conversation_id" to "8", "title" to "chat 8")
        // Screens left open behind the home screen no longer count.
        tracker.onStop(ProcessLifecycleOwner.get())
        // Shown now, because the app is no longer seen even though the offers on A are still
        // marked visible.
        push("type" to "new_offer", "order_id" to "A", "title" to "offer A later")
        runBlocking { app.session.clearSession() }
        // Not shown, because the session was cleared just before.
        push("type" to "new_offer", "order_id" to "C", "title" to "signed out")

        // Sorted, so the order in which notifications were posted does not matter.
        assertEquals(listOf("chat 8", "completed C", "offer A later", "offer C"), titles().sorted())
    }

    @Test
    fun `new orders reach an executor on shift in the order's city, once per order`() {
        val executor = app.stub.createUser("executor@example.com")
        app.stub.fundWallet(executor, 50_000)
        app.stub.request(executor, "POST", "executor/shift/start", JsonObject(mapOf("city_id" to JsonPrimitive(1))))
        app.signIn(executor, UserRole.EXECUTOR)
        tracker.onStart(ProcessLifecycleOwner.get())

        // Dropped, because city 2 is not the shift's city 1.
        push("type" to "shift_order_matched", "order_id" to "X", "city_id" to "2", "title" to "other city")
        push("type" to "shift_order_matched", "order_id" to "Y", "city_id" to "1", "title" to "Y")
        // The same order Y pushed again is dropped, so each order is announced once.
        push("type" to "shift_order_matched", "order_id" to "Y", "city_id" to "1", "title" to "Y again")
        runBlocking { app.session.setActiveRole(UserRole.CUSTOMER) }
        // Dropped, because the active role is now customer.
        push("type" to "shift_order_matched", "order_id" to "Z", "city_id" to "1", "title" to "as customer")

        assertEquals(listOf("Y"), titles())
    }

    @Test
    fun `a notification opens MainActivity at its order, type or help request`() {
        app.signIn(app.stub.createUser("customer@example.com"), UserRole.CUSTOMER)
        push("type" to "new_message", "order_id" to "ord-1", "conversation_id" to "5", "title" to "Сообщение", "body" to "Привет")
        push("type" to "help_request_replied", "help_request_id" to "h-9", "title" to "Ответ службы помощи")

        // "selbedex_messages" sorts before "selbedex_orders", so the destructuring gives the chat
        // notification first and the help reply second.
        val (message, help) = shown().sortedBy { it.channelId }
        assertEquals("selbedex_messages" to "selbedex_orders", message.channelId to help.channelId)
        assertEquals(R.drawable.ic_notification, message.smallIcon.resId)
        val messageIntent = shadowOf(message.contentIntent).savedIntent
        assertEquals("ru.selbedex.app.MainActivity", messageIntent.component?.className)
        // Extras use the "selbedex." prefix. The chat intent carries the order id and the type,
        // and the help intent carries the help request id.
        assertEquals("ord-1" to "new_message", messageIntent.getStringExtra("selbedex.order_id") to messageIntent.getStringExtra("selbedex.notification_type"))
        val helpIntent = shadowOf(help.contentIntent).savedIntent
        assertEquals("h-9" to "help_request_replied", helpIntent.getStringExtra("selbedex.help_request_id") to helpIntent.getStringExtra("selbedex.notification_type"))
        // The help reply push advances the revision of helpUpdates, which reads 1 after both
        // pushes.
        assertEquals(1L, service.helpUpdates.revision.value)
    }

    @Test
    fun `a new token registers the device of a verified signed-in account and is kept when that fails`() {
        val user = app.stub.createUser("customer@example.com")
        fun devices() = synchronized(app.stub.state) { app.stub.state.table<StubDevice>().values.map { it.pushToken to it.userId } }

        // Signed out, the token is only written to FCM_TOKEN, and no device is registered.
        service.onNewToken("token-0")
        assertEquals(emptyList<Any>() to "token-0", devices() to stored(SessionKeys.FCM_TOKEN))

        // With an unverified email, a new token still registers no device.
        app.signIn(user, UserRole.CUSTOMER, emailVerified = false)
        service.onNewToken("token-1")
        assertEquals(emptyList<Any>(), devices())

        app.signIn(user, UserRole.CUSTOMER)
        // Verified and signed in, the token registers a device for the user. The server's device
        // id is then stored under DEVICE_ID.
        service.onNewToken("token-2")
        assertEquals(listOf("token-2" to user.id), devices())
        val deviceId = synchronized(app.stub.state) { app.stub.state.table<StubDevice>().values.single().id }
        assertEquals(deviceId, stored(SessionKeys.DEVICE_ID))

        // The server can't be reached: the stored device stays, the new token waits for a later sync.
        app.stub.close()
        service.onNewToken("token-3")
        // The stored device id is unchanged, and FCM_TOKEN now holds token-3.
        assertEquals(deviceId to "token-3", stored(SessionKeys.DEVICE_ID) to stored(SessionKeys.FCM_TOKEN))
    }
}
