/*
 * Immutable screen state for favorite orders; it starts as loading with no orders and no error.
 */
package ru.selbedex.app.feature.favorite.presentation

import ru.selbedex.app.feature.order.data.dto.OrderDto

data class FavoritesV1UiState(
    val isLoading: Boolean = true,
    val orders: List<OrderDto> = emptyList(),
    val error: String? = null
)
