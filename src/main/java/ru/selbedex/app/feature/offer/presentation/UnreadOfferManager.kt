package ru.selbedex.app.feature.offer.presentation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-wide unread offer counts per order, for the customer's order cards. The server's count of
 * an order comes in through [sync]; offers arriving live (realtime or push) add to it once each.
 */
@Singleton
class UnreadOfferManager @Inject constructor() {
    private var counts: Map<String, Int> = emptyMap()

    /** Offers already counted, so a repeated event about one offer doesn't count it again. */
    private val countedOfferIds = mutableMapOf<String, MutableSet<Long>>()

    private val _unreadByOrder = MutableStateFlow<Map<String, Int>>(emptyMap())

    /** Unread offers by order id; orders without unread offers are absent. */
    val unreadByOrder: StateFlow<Map<String, Int>> = _unreadByOrder.asStateFlow()

    /** The server's count for the order replaces the local one. */
    @Synchronized
    fun sync(orderId: String, unreadCount: Int) {
        publish(counts + (orderId to unreadCount))
    }

    @Synchronized
    fun markIncoming(orderId: String, offerId: Long) {
        if (!countedOfferIds.getOrPut(orderId) { mutableSetOf() }.add(offerId)) return
        publish(counts + (orderId to (counts[orderId] ?: 0) + 1))
    }

    @Synchronized
    fun markSeen(orderId: String) {
        publish(counts + (orderId to 0))
    }

    /** Forgets everything, for a signed-out session. */
    @Synchronized
    fun clear() {
        countedOfferIds.clear()
        publish(emptyMap())
    }

    private fun publish(value: Map<String, Int>) {
        counts = value
        _unreadByOrder.value = value.filterValues { it > 0 }
    }
}
