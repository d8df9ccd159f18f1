/*
 * Bundles what an order details screen shows into one value: the order, its offers and their
 * quotes, chat messages, and the progress of review and complaint submissions. The defaults
 * describe the first render, with isLoading true and every list, map, set, flag and id empty,
 * false or null.
 */
package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.conversation.data.dto.MessageV1Dto
import ru.selbedex.app.feature.offer.data.dto.OfferQuoteDto
import ru.selbedex.app.feature.order.data.dto.OfferDto
import ru.selbedex.app.feature.order.data.dto.OrderDto

/**
 * Offers, offer quotes, review and completion complaint each carry their own progress flag and
 * nullable error text, apart from the screen-wide isLoading and error. newOfferIds and offerQuotes
 * use Long keys, while the order ids are Strings.
 */
data class OrderDetailsUiState(
    val isLoading: Boolean = true,
    val isMutating: Boolean = false,
    val order: OrderDto? = null,
    val offers: List<OfferDto> = emptyList(),
    val newOfferIds: Set<Long> = emptySet(),
    val isOffersLoading: Boolean = false,
    val offersError: String? = null,
    val hasSentOffer: Boolean = false,
    val offerQuotes: Map<Long, OfferQuoteDto> = emptyMap(),
    val areOfferQuotesLoading: Boolean = false,
    val offerQuotesError: String? = null,
    val rejectedOfferOrderId: String? = null,
    val customerCancelledOrderId: String? = null,
    val currentUserId: Long? = null,
    val conversationId: Long? = null,
    val messages: List<MessageV1Dto> = emptyList(),
    val isChatLoading: Boolean = false,
    val isSendingMessage: Boolean = false,
    val isReviewSubmitting: Boolean = false,
    val reviewSubmitted: Boolean = false,
    val reviewError: String? = null,
    val isCompletionComplaintSubmitting: Boolean = false,
    val completionComplaintError: String? = null,
    val deletedOrderId: String? = null,
    val error: String? = null,
)
