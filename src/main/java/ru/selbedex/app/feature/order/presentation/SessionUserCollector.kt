/*
 * Copies the session user's id into the order details UI state on each emission, keeping every
 * other field as it was.
 */
package ru.selbedex.app.feature.order.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.selbedex.app.core.datastore.SessionUser

internal class SessionUserCollector(
    private val viewModel: OrderDetailsViewModel,
) : FlowCollector<SessionUser> {
    override suspend fun emit(value: SessionUser) {
        viewModel._uiState.value = viewModel._uiState.value.copy(currentUserId = value.id)
    }
}
