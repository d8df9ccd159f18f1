/*
 * Passes the captured offer's id to the reject callback when invoked, so the click handler takes
 * no arguments.
 */
package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.dto.OfferDto

private class PublishedOffersPickerRejectOffer(
    private val onRejectOffer: (Long) -> Unit,
    private val offer: OfferDto,
) : () -> Unit {
    override fun invoke() {
        onRejectOffer(offer.id)
    }
}
