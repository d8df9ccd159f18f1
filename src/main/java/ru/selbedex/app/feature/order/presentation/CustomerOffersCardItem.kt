/*
 * Renders the offer at an index as a row whose accept and reject actions pass that offer's id to
 * the card's callbacks. editable is the inverse of readOnly, so readOnly = true gives a
 * non-editable row, and isMutating is passed through unchanged.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import ru.selbedex.app.feature.order.data.dto.OfferDto

private class CustomerOffersCardItem(
    private val items: List<*>,
    private val readOnly: Boolean,
    private val isMutating: Boolean,
    private val onAcceptOffer: (Long) -> Unit,
    private val onRejectOffer: (Long) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val offer = items[index] as OfferDto
        // Keyed on the callback and the offer, so the click lambdas keep their identity across
        // recompositions and are rebuilt only when either one changes.
        val onAcceptClick = remember(onAcceptOffer, offer) { { onAcceptOffer(offer.id) } }
        val onRejectClick = remember(onRejectOffer, offer) { { onRejectOffer(offer.id) } }
        CustomerOfferRow(
            offer = offer,
            editable = !readOnly,
            isMutating = isMutating,
            onAccept = onAcceptClick,
            onReject = onRejectClick,
        )
    }
}
