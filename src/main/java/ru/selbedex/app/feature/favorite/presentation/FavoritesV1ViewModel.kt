/*
 * Exposes favorite orders to the UI as a read-only state flow fed by a page loader. The loader
 * requests pages from the repository and keys items by order id. Every change callback builds a
 * fresh state, and construction starts the first refresh.
 */
package ru.selbedex.app.feature.favorite.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.selbedex.app.core.network.v1.PageLoader
import ru.selbedex.app.feature.favorite.data.repository.FavoritesV1Repository
import ru.selbedex.app.feature.order.data.dto.OrderDto

@HiltViewModel
class FavoritesV1ViewModel @Inject constructor(
    private val repository: FavoritesV1Repository
) : ViewModel() {

    /**
     * Only this class writes the mutable flow, and observers read it through uiState.
     */
    private val _uiState = MutableStateFlow(FavoritesV1UiState())
    val uiState: StateFlow<FavoritesV1UiState> = _uiState.asStateFlow()

    /** Loads favorite orders page by page and mirrors its state into [uiState]. */
    val pager: PageLoader<OrderDto> = PageLoader(
        scope = viewModelScope,
        key = OrderDto::id,
        request = repository::page,
        onChanged = { s ->
            _uiState.value = FavoritesV1UiState(
                isLoading = s.loading,
                orders = s.items,
                error = s.error
            )
        }
    )

    /**
     * Initializers and init blocks run in declaration order, so this must stay below pager or it
     * would call refresh on a null property.
     */
    init { load() }

    fun load() { pager.refresh() }
}
