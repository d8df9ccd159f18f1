package ru.selbedex.app.core.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.selbedex.app.R
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.feature.category.data.repository.CategoryRepository
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager
import ru.selbedex.app.feature.help.presentation.HelpUpdates
import ru.selbedex.app.feature.help.presentation.isHelpReplyType
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager

/**
 * Push messages. A new token registers the device; a message updates the app's live state
 * (unread counts, offer rejections, moderation blocks, help replies, categories) and is shown as
 * a notification unless the user is looking at what it is about.
 *
 * Firebase calls both methods on a worker thread of its own that may block until the work is done,
 * so they run their suspending work to the end before returning.
 */
@AndroidEntryPoint
class SelbeDexFirebaseMessagingService : Hilt_SelbeDexFirebaseMessagingService() {
    @Inject lateinit var fcmTokenRepository: FcmTokenRepositoryImpl
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var notificationVisibilityTracker: NotificationVisibilityTracker
    @Inject lateinit var newOrderEligibility: NewOrderNotificationEligibility
    @Inject lateinit var chatUnreadManager: ChatUnreadManager
    @Inject lateinit var offerRejectionNotifier: OfferRejectionNotifier
    @Inject lateinit var orderBlockNotifier: OrderBlockNotifier
    @Inject lateinit var unreadOfferManager: UnreadOfferManager
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var categoryRepository: CategoryRepository
    @Inject lateinit var helpUpdates: HelpUpdates

    override fun onNewToken(token: String) {
        runBlocking { fcmTokenRepository.registerAndPersist(token) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        runBlocking { handle(message) }
    }

    private suspend fun handle(message: RemoteMessage) {
        // A device whose account signed out shows nothing, even if the server still sends to it.
        if (sessionManager.getAccessToken() == null) return
        val data = message.data
        val rawType = data["type"]
        val type = rawType.orEmpty().lowercase(Locale.ROOT).replace('.', '_').replace('-', '_')
        val orderId = data["order_id"]?.takeIf { it.isNotBlank() }
        val tracker = notificationVisibilityTracker
        when {
            type in CATEGORY_TYPES -> {
                runCatching { categoryRepository.refresh(force = true) }
                return
            }
            NewOrderNotificationEligibility.isNewOrderType(type) -> {
                if (!newOrderEligibility.snapshot().allows(data["city_id"]?.toLongOrNull())) return
                // In the foreground the realtime event may have announced this order already.
                if (orderId != null && tracker.isInForeground && !tracker.shouldShowForegroundNewOrderPush(orderId)) return
            }
            type == "new_message" -> {
                val conversationId = data["conversation_id"]?.toLongOrNull()
                if (tracker.isChatVisible(conversationId, orderId)) return
                conversationId?.let { chatUnreadManager.markIncoming(it) }
            }
            type == "new_offer" -> {
                if (orderId != null && tracker.isOffersVisible(orderId)) return
                val offerId = data["offer_id"]?.toLongOrNull()
                if (orderId != null && offerId != null && sessionManager.activeRole.first() == UserRole.CUSTOMER) {
                    unreadOfferManager.markIncoming(orderId = orderId, offerId = offerId)
                }
            }
            type == "offer_rejected" || type == "offer_declined" -> {
                offerRejectionNotifier.notify(orderId)
                if (orderId != null && tracker.isOrderVisible(orderId)) return
            }
            type.contains("blocked") -> {
                orderBlockNotifier.notify(orderId)
                if (orderId != null && tracker.isOrderVisible(orderId)) return
            }
            isHelpReplyType(type) -> helpUpdates.notifyReply()
            // Status changes of the order on screen show up there already.
            orderId != null && tracker.isOrderVisible(orderId) -> return
        }
        notificationHelper.showNotification(
            title = data["title"] ?: message.notification?.title ?: data["order_title"] ?: getString(R.string.app_name),
            body = data["body"] ?: message.notification?.body.orEmpty(),
            orderId = orderId,
            type = rawType,
            helpRequestId = data["help_request_id"],
        )
    }

    private companion object {
        /** The catalog's change events, named as on the realtime channel. */
        val CATEGORY_TYPES = setOf("categories_updated", "categories_changed", "category_updated")
    }
}
