/*
 * Defines the closed set of realtime events, so a `when` over RealtimeEvent can cover every case
 * without an else branch. Most cases wrap one decoded payload or a conversation ID, while
 * Reconnected carries nothing.
 */
package ru.selbedex.app.core.realtime

import ru.selbedex.app.feature.order.data.dto.OrderDto

sealed interface RealtimeEvent {
    data class MessageCreated(
        val message: MessageCreatedEvent,
    ) : RealtimeEvent

    data class OfferUpdated(
        val offer: OfferUpdatedEvent,
    ) : RealtimeEvent

    data class ConversationUpdated(
        val conversationId: Long,
    ) : RealtimeEvent

    data class OrderUpdated(
        val order: OrderUpdatedEvent,
    ) : RealtimeEvent

    data class ExecutorShiftOrderMatched(
        val order: OrderDto,
    ) : RealtimeEvent

    data class ConversationSubscribed(
        val conversationId: Long,
    ) : RealtimeEvent

    data class NotificationCreated(
        val payload: String,
    ) : RealtimeEvent

    data class MaintenanceUpdated(
        val event: MaintenanceUpdatedEvent,
    ) : RealtimeEvent

    /**
     * The default lets this event be created with an empty CategoriesUpdatedEvent when there is no
     * payload to pass.
     */
    data class CategoriesUpdated(
        val event: CategoriesUpdatedEvent = CategoriesUpdatedEvent(),
    ) : RealtimeEvent

    data object Reconnected : RealtimeEvent
}
