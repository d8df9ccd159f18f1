/*
 * Flags the shown order as having a rejected offer when an emitted id matches it and the active
 * role is executor; other ids or roles leave the state unchanged.
 */
package ru.selbedex.app.feature.order.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import ru.selbedex.app.core.model.UserRole

internal class OrderIdCollector(
    private val viewModel: OrderDetailsViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value != viewModel._uiState.value.order?.id) return
        // first() suspends until activeRole emits once and uses that value.
        if (viewModel.sessionManager.activeRole.first() == UserRole.EXECUTOR) {
            viewModel._uiState.value =
                viewModel._uiState.value.copy(
                    rejectedOfferOrderId = value,
                )
        }
    }
}
