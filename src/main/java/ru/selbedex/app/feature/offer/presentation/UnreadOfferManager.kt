package ru.selbedex.app.feature.offer.presentation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Unread offers per order for the customer: the server's count when an order is loaded, plus
 * offers that arrive live (realtime or push) while their order's offers are not on screen.
 */
@Singleton
class UnreadOfferManager @Inject constructor() {
    private val _unreadByOrder = MutableStateFlow<Map<String, Int>>(emptyMap())
    val unreadByOrder: StateFlow<Map<String, Int>> = _unreadByOrder.asStateFlow()

    // Offer ids already counted per order, so the same offer reported by both realtime and push
    // counts once.
    private val counted = mutableMapOf<String, MutableSet<Long>>()

    /** Takes the server's unread count for [orderId]; the server's number already includes live ones. */
    fun sync(orderId: String, unreadCount: Int) = synchronized(this) {
        counted.remove(orderId)
        _unreadByOrder.update { it.withCount(orderId, unreadCount) }
    }

    fun markIncoming(orderId: String, offerId: Long) = synchronized(this) {
        if (!counted.getOrPut(orderId, ::mutableSetOf).add(offerId)) return@synchronized
        _unreadByOrder.update { it.withCount(orderId, (it[orderId] ?: 0) + 1) }
    }

    /** The customer has seen the order's offers. */
    fun markSeen(orderId: String) = synchronized(this) {
        counted.remove(orderId)
        _unreadByOrder.update { it - orderId }
    }

    fun clear() = synchronized(this) {
        counted.clear()
        _unreadByOrder.value = emptyMap()
    }

    private fun Map<String, Int>.withCount(orderId: String, count: Int) =
        if (count > 0) this + (orderId to count) else this - orderId
}
