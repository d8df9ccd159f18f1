/*
 * Passes the captured offer's id to the accept callback when invoked, so the click handler takes
 * no arguments.
 */
package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.dto.OfferDto

private class PublishedOffersPickerAcceptOffer(
    private val onAcceptOffer: (Long) -> Unit,
    private val offer: OfferDto,
) : () -> Unit {
    override fun invoke() {
        onAcceptOffer(offer.id)
    }
}
