/*
 * Passes non-blank order ids from notify to the current collectors of orderIds. Null or blank ids
 * are ignored, and nothing is replayed to collectors that subscribe later.
 */
package ru.selbedex.app.core.notifications

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class OfferRejectionNotifier @Inject constructor() {

    private val _orderIds = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val orderIds: SharedFlow<String> = _orderIds.asSharedFlow()

    fun notify(orderId: String?) {
        // tryEmit never suspends, so once a slow collector leaves the single buffer slot full,
        // further ids are dropped.
        orderId?.takeIf { it.isNotBlank() }?.let { nonNullOrderId ->
            _orderIds.tryEmit(nonNullOrderId)
        }
    }
}
