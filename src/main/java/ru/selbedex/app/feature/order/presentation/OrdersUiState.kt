package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.dto.OrderDto

/**
 * Screen state for the order list; error holds a message to show, null when there is none.
 */
data class OrdersUiState(
    val isLoading: Boolean = false,
    val orders: List<OrderDto> = emptyList(),
    val error: String? = null,
)
