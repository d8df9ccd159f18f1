/*
 * While the view model lives, turns realtime shift-order-match events into local notifications. An
 * event is dropped unless it is a matched order, the order's city passes the eligibility snapshot,
 * and the visibility tracker allows a foreground push for that order id. Otherwise the helper
 * shows a notification with the order's title, its description or an empty string, and its id.
 */
package ru.selbedex.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.selbedex.app.core.notifications.NewOrderNotificationEligibility
import ru.selbedex.app.core.notifications.NotificationHelper
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager

@HiltViewModel
class ExecutorShiftForegroundNotificationViewModel @Inject constructor(
    private val webSocketManager: WebSocketManager,
    private val newOrderEligibility: NewOrderNotificationEligibility,
    private val notificationVisibilityTracker: NotificationVisibilityTracker,
    private val notificationHelper: NotificationHelper,
) : ViewModel() {

    init {
        viewModelScope.launch {
            webSocketManager.events.collect { event ->
                val matched =
                    event as? RealtimeEvent.ExecutorShiftOrderMatched ?: return@collect
                val order = matched.order
                val cityId = order.city?.id
                // A fresh snapshot is taken for each event, so eligibility changes apply to the
                // next order; a null city id is passed as is.
                if (!newOrderEligibility.snapshot().allows(cityId)) return@collect
                if (!notificationVisibilityTracker.shouldShowForegroundNewOrderPush(order.id)) return@collect
                notificationHelper.showNotification(
                    "Новое задание рядом: «${order.title}»",
                    order.description ?: "",
                    order.id,
                )
            }
        }
    }
}
