/*
 * Immutable state for an order search screen: city and category lists, the chosen city and
 * category filters, loading flags, the executor's shift, realtime connection status, fetched
 * orders and an error message.
 */
package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.core.realtime.RealtimeConnectionState
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.profile.data.dto.ExecutorShiftDto

/**
 * Every field has a default, so a no-argument instance is the first frame, with city resolving and
 * initial loading on and no orders yet.
 */
data class SearchOrdersUiState(
    val cities: List<CityUi> = emptyList(),
    val categories: List<CategoryUi> = emptyList(),
    val cityId: Long? = null,
    val cityQuery: String = "",
    val isCityResolving: Boolean = true,
    val categoryIds: Set<Long> = emptySet(),
    val allCategories: Boolean = true,
    val isInitialLoading: Boolean = true,
    val isSearching: Boolean = false,
    val shift: ExecutorShiftDto? = null,
    val isSearchLoading: Boolean = false,
    val realtimeConnection: RealtimeConnectionState = RealtimeConnectionState.Disconnected,
    val orders: List<OrderDto> = emptyList(),
    val error: String? = null,
)
