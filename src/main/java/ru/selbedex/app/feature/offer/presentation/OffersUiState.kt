package ru.selbedex.app.feature.offer.presentation

import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.feature.offer.data.dto.OfferQuoteDto
import ru.selbedex.app.feature.order.data.dto.OfferDto

/**
 * State of the offers screen of one order. [amountRubles] holds the executor's input in rubles as
 * typed (see [OffersViewModel.selectPrice]); [quote] is the commission for that input and is
 * dropped on every edit.
 */
data class OffersUiState(
    val orderId: String? = null,
    val role: UserRole? = null,
    val isLoading: Boolean = false,
    val offers: List<OfferDto> = emptyList(),
    val budgetAmountMinor: Long? = null,
    val amountRubles: String = "",
    val quote: OfferQuoteDto? = null,
    val isSubmitting: Boolean = false,
    val error: String? = null,
) {
    /** The role the screen acts in; the view model stores it as [role]. */
    val activeRole: UserRole? get() = role

    /** The order's budget, the base of the preset prices; stored as [budgetAmountMinor]. */
    val baseAmountMinor: Long? get() = budgetAmountMinor
}
