package ru.selbedex.app.feature.wallet.presentation

import ru.selbedex.app.feature.wallet.data.dto.LedgerEntryDto
import ru.selbedex.app.feature.wallet.data.dto.WalletAccountDto

/**
 * topUpAmountRubles stays a String so partial input survives edits; the defaults describe the first
 * frame: loading with no accounts, selection or error.
 */
data class WalletV1UiState(
    val isLoading: Boolean = true,
    val accounts: List<WalletAccountDto> = emptyList(),
    val selectedAccountId: Long? = null,
    val entries: List<LedgerEntryDto> = emptyList(),
    val topUpAmountRubles: String = "",
    val isTopUpSubmitting: Boolean = false,
    val topUpSubmitted: Boolean = false,
    val paymentUrl: String? = null,
    val error: String? = null,
)
