/*
 * Stores each emitted city list in the UI state, then calls applyAutomaticCity so it runs against
 * the updated cities.
 */
package ru.selbedex.app.feature.order.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import ru.selbedex.app.core.model.CityUi

private class CityListCollector(
    private val viewModel: CreateOrderViewModel,
) : FlowCollector<List<CityUi>> {
    override suspend fun emit(list: List<CityUi>) {
        viewModel._uiState.update { it.copy(cities = list) }
        viewModel.applyAutomaticCity()
    }
}
