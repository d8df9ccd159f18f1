/*
 * Publishes the non-blank order ids passed to notify on orderIds without replay, so a collector
 * that subscribes later never sees earlier ids.
 */
package ru.selbedex.app.core.notifications

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class OrderBlockNotifier @Inject constructor() {

    private val _orderIds = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val orderIds: SharedFlow<String> = _orderIds.asSharedFlow()

    fun notify(orderId: String?) {
        // Null or blank ids emit nothing. Because tryEmit does not suspend, an id is lost when a
        // slow collector has left the single buffer slot full.
        orderId?.takeIf { it.isNotBlank() }?.let { nonNullOrderId ->
            _orderIds.tryEmit(nonNullOrderId)
        }
    }
}
