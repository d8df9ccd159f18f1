/*
 * Renders one pick-mode row of the published offers list as a composable lambda object for lazy
 * items. Offers, the mutating flag and the callbacks are fixed at construction.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.selbedex.app.feature.order.data.dto.OfferDto

// ══════════════════════════════════════════════════════════════════════════════
//  OFFERS LIST — published state (pick mode)
// ══════════════════════════════════════════════════════════════════════════════

class PublishedOffersPickerItemContent(
    private val items: List<OfferDto>,
    private val isMutating: Boolean,
    private val onAcceptOffer: (OfferDto) -> Unit,
    private val onRejectOffer: (OfferDto) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // The index must be below items.size, or this throws, so the lazy list's count should
        // equal items.size.
        val dto = items[index]

        // Each row always shows accept and decline actions, bound to this index's offer.
        CustomerOfferRow(
            offer = dto,
            showPickActions = true,
            isMutating = isMutating,
            onAccept = {
                onAcceptOffer(dto)
            },
            onDecline = {
                onRejectOffer(dto)
            }
        )
    }
}
