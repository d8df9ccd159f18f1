/*
 * Receives each new category list and writes it into the create-order UI state, keeping the
 * selected category id only if an item with that id is still in the list.
 */
package ru.selbedex.app.feature.order.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import ru.selbedex.app.core.model.CategoryUi

internal class CategoryListCollector(
    private val viewModel: CreateOrderViewModel,
) : FlowCollector<List<CategoryUi>> {
    override suspend fun emit(list: List<CategoryUi>) {
        viewModel._uiState.update { state ->
            val selectedCategoryId = state.selectedCategoryId
            val keptCategoryId = selectedCategoryId?.takeIf { id ->
                list.any { it.id == id }
            }
            state.copy(
                categories = list,
                selectedCategoryId = keptCategoryId,
                errorMessage = if (selectedCategoryId != null && selectedCategoryId != keptCategoryId) {
                    "Выбранная категория больше недоступна. Выберите новую категорию."
                } else {
                    state.errorMessage
                },
            )
        }
    }
}
