/*
 * Renders one order card in a lazy list by index, looking up its category name from current UI
 * state.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ru.selbedex.app.feature.order.data.dto.OrderDto

class ShiftOrderItemContent(
    private val items: List<OrderDto>,
    private val onOrderClick: (String) -> Unit,
    private val state: State<SearchOrdersUiState>,
) {
    @Composable
    operator fun invoke(itemsScope: LazyItemScope, index: Int) {
        val order = items[index]
        // Null when no category in the state matches the order's category id.
        val categoryName = state.value.categories.firstOrNull { it.id == order.category_id }?.name
        // Remembered per callback and order so recomposition reuses the same click action.
        val openOrderAction = remember(onOrderClick, order) { OpenOrderAction(onOrderClick, order) }
        ShiftOrderCard(order, categoryName, openOrderAction)
    }
}
