package ru.selbedex.app.core.notifications

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What the user sees right now, so that a push about it is not shown on top of it. Screens report
 * what they show; the process lifecycle (observed from SelbeDexApplication) says whether the app
 * is seen at all, because a screen left behind the home screen stays "shown" for its own effects.
 */
@Singleton
class NotificationVisibilityTracker @Inject constructor() : DefaultLifecycleObserver {
    @Volatile
    var isInForeground: Boolean = false
        private set

    private var visibleOrderId: String? = null
    private var orderChatVisible = false
    private val visibleConversations = mutableSetOf<Long>()
    private val visibleOffers = mutableSetOf<String>()

    /** Orders already announced, so the realtime event and the push about one order show once. */
    private val announcedNewOrders = LinkedHashSet<String>()

    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
    }

    /** The order whose details are on screen (null when none), and whether its chat is open. */
    @Synchronized
    fun setVisibleOrder(orderId: String?, chatVisible: Boolean) {
        visibleOrderId = orderId
        orderChatVisible = orderId != null && chatVisible
    }

    @Synchronized
    fun setConversationVisible(conversationId: Long, visible: Boolean) {
        if (visible) visibleConversations += conversationId else visibleConversations -= conversationId
    }

    @Synchronized
    fun setOffersVisible(orderId: String, visible: Boolean) {
        if (visible) visibleOffers += orderId else visibleOffers -= orderId
    }

    @Synchronized
    fun isOffersVisible(orderId: String): Boolean = isInForeground && orderId in visibleOffers

    @Synchronized
    fun isOrderVisible(orderId: String): Boolean = isInForeground && visibleOrderId == orderId

    /** True while some chat is on screen: a conversation, or the chat inside order details. */
    val isChatOpen: Boolean
        @Synchronized get() = isInForeground && (orderChatVisible || visibleConversations.isNotEmpty())

    /** The chat of this conversation (or of this order's details) is on screen. */
    @Synchronized
    fun isChatVisible(conversationId: Long?, orderId: String?): Boolean =
        isInForeground && (
            (conversationId != null && conversationId in visibleConversations) ||
                (orderChatVisible && orderId != null && visibleOrderId == orderId)
            )

    /**
     * A new order is announced once, whichever of the realtime event and the push comes first, and
     * not while that order is already on screen.
     */
    @Synchronized
    fun shouldShowForegroundNewOrderPush(orderId: String): Boolean {
        if (isOrderVisible(orderId) || orderId in announcedNewOrders) return false
        announcedNewOrders += orderId
        if (announcedNewOrders.size > MAX_ANNOUNCED_ORDERS) announcedNewOrders.remove(announcedNewOrders.first())
        return true
    }

    private companion object {
        const val MAX_ANNOUNCED_ORDERS = 200
    }
}
