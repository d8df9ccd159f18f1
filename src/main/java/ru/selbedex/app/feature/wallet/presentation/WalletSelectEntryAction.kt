package ru.selbedex.app.feature.wallet.presentation

import androidx.compose.runtime.MutableState
import ru.selbedex.app.feature.wallet.data.dto.LedgerEntryDto

/**
 * Click action of a ledger row: selecting the entry opens its details sheet.
 */
internal class WalletSelectEntryAction(
    private val entry: LedgerEntryDto,
    private val selectedEntry: MutableState<LedgerEntryDto?>,
) : () -> Unit {
    override fun invoke() {
        // Writing the state is all a click does. Whatever reads it recomposes with this entry.
        selectedEntry.value = entry
    }
}
