/*
 * Routes realtime events to the order details view model, checking them against the order
 * currently held in its UI state. Order updates either show the blocked state, flag a customer
 * cancellation for an executor, or reload the order. Offer updates may play an attention sound or
 * flag a rejection, then schedule an offers refresh. Conversation events refresh the chat only for
 * the stored conversation, new messages go to appendRealtimeMessage, and a reconnect reloads the
 * order.
 */
package ru.selbedex.app.feature.order.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.realtime.RealtimeEvent

internal class RealtimeEventCollector(
    private val viewModel: OrderDetailsViewModel,
) : FlowCollector<RealtimeEvent> {
    override suspend fun emit(value: RealtimeEvent) {
        // Every event, including messages and reconnects, is dropped while no order is loaded.
        val orderId = viewModel._uiState.value.order?.id ?: return
        when (value) {
            is RealtimeEvent.OrderUpdated -> {
                if (value.order.order.id != orderId) return
                // A blocked status, matched case-insensitively, takes priority over all other
                // handling and skips the reload.
                if (value.order.order.status.equals("blocked", ignoreCase = true)) {
                    viewModel.showModeratorBlockedOrder()
                    return
                }
                // Both spellings count after lowercasing, so "Canceled" matches.
                val cancelled = value.order.order.status.lowercase() in setOf("cancelled", "canceled")
                val role = viewModel.sessionManager.activeRole.first()
                when {
                    // An executor gets a cancellation flag instead of a reload; any other role, or
                    // any other status, reloads the order.
                    cancelled && role == UserRole.EXECUTOR -> {
                        viewModel._uiState.value =
                            viewModel._uiState.value.copy(
                                customerCancelledOrderId = orderId,
                            )
                    }
                    else -> viewModel.load(orderId)
                }
            }

            is RealtimeEvent.OfferUpdated -> {
                if (value.offer.offer.order_id != orderId) return
                val offerStatus = value.offer.offer.status.lowercase()
                val role = viewModel.sessionManager.activeRole.first()
                // The sound needs a new pending or created offer, a customer role and an order
                // status of exactly "published".
                if (
                    offerStatus in setOf("pending", "created") &&
                    role == UserRole.CUSTOMER &&
                    viewModel._uiState.value.order?.status == "published"
                ) {
                    viewModel.orderAttentionSound.play()
                }
                // The status was lowercased above, so the rejected-status set is matched in
                // lowercase.
                if (role == UserRole.EXECUTOR &&
                    offerStatus in OrderDetailsViewModel.REJECTED_OFFER_STATUSES
                ) {
                    viewModel._uiState.value =
                        viewModel._uiState.value.copy(
                            rejectedOfferOrderId = orderId,
                        )
                }
                // Runs for every offer on this order, whatever the role or offer status.
                viewModel.scheduleOffersRefresh(orderId)
            }

            is RealtimeEvent.ConversationSubscribed -> {
                // Events for any other conversation are ignored.
                if (viewModel._uiState.value.conversationId == value.conversationId) {
                    viewModel.refreshChat(value.conversationId)
                }
            }

            is RealtimeEvent.MessageCreated -> viewModel.appendRealtimeMessage(value.message)
            is RealtimeEvent.ConversationUpdated -> {
                if (viewModel._uiState.value.conversationId == value.conversationId) {
                    viewModel.refreshChat(value.conversationId)
                }
            }
            is RealtimeEvent.Reconnected -> viewModel.load(orderId)
            else -> Unit
        }
    }
}
