/*
 * Shows the moderator-blocked state whenever an emitted order id equals the order currently held
 * in the view model's UI state.
 */
package ru.selbedex.app.feature.order.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class BlockedOrderIdCollector(
    private val viewModel: OrderDetailsViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // With no order loaded the right side is null, so no id matches.
        if (value == viewModel._uiState.value.order?.id) {
            viewModel.showModeratorBlockedOrder()
        }
    }
}
