/*
 * Renders one row of a lazy list: the index picks a ledger entry from the list, and that entry's
 * card gets a click action built from the entry and the shared selection state.
 */
package ru.selbedex.app.feature.wallet.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import ru.selbedex.app.feature.wallet.data.dto.LedgerEntryDto

private class WalletLedgerEntryItem(
    private val items: List<LedgerEntryDto>,
    private val selectedEntry: MutableState<LedgerEntryDto?>
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within the list, or this lookup throws.
        val entry = items[index]
        // Keyed on the entry, so the same action is kept across recompositions until this row's
        // entry changes.
        val onEntryClick = remember(entry) { WalletSelectEntryAction(entry, selectedEntry = selectedEntry) }
        WalletLedgerEntryCard(
            entry = entry,
            onClick = onEntryClick
        )
    }
}
