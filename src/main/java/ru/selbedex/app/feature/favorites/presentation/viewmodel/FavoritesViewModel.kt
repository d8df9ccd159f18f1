/*
 * Holds the favorites screen state and fills it from the favorites repository. A single
 * MutableStateFlow is the only mutable state, and the UI reads it through the read-only uiState.
 * The load, refresh and toggleFavorite methods each launch their own coroutine in viewModelScope
 * and write to that flow with update. Construction triggers load at once.
 */
package ru.selbedex.app.feature.favorites.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.favorites.data.repository.FavoritesRepository
import ru.selbedex.app.feature.favorites.presentation.state.FavoritesUiState

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val repository: FavoritesRepository,
) : ViewModel() {

    /**
     * The default loading of true means the screen shows progress before the fetch started from
     * init returns.
     */
    private val _uiState = MutableStateFlow(FavoritesUiState())
    val uiState: StateFlow<FavoritesUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // Clearing error first removes any stale message while the request is in flight.
            _uiState.update { it.copy(loading = true, error = null) }
            when (val result = repository.getFavorites()) {
                is NetworkResult.Success -> {
                    _uiState.update { it.copy(loading = false, tasks = result.data, error = null) }
                }
                is NetworkResult.Error -> {
                    // The task list is not replaced on failure, so the previously shown tasks stay
                    // next to the message.
                    _uiState.update { it.copy(loading = false, error = result.message) }
                }
            }
        }
    }

    /**
     * Refresh runs the same fetch as load but sets refreshing instead of loading, so the two flags
     * can be shown differently.
     */
    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(refreshing = true, error = null) }
            when (val result = repository.getFavorites()) {
                is NetworkResult.Success -> {
                    _uiState.update { it.copy(refreshing = false, tasks = result.data, error = null) }
                }
                is NetworkResult.Error -> {
                    _uiState.update { it.copy(refreshing = false, error = result.message) }
                }
            }
        }
    }

    /**
     * The currentFavorite flag picks the call: true calls unfavorite, false calls favorite, so
     * toggleFavorite(5, true) unfavorites task 5.
     */
    fun toggleFavorite(taskId: Long, currentFavorite: Boolean) {
        viewModelScope.launch {
            val result = if (currentFavorite) {
                repository.unfavorite(taskId)
            } else {
                repository.favorite(taskId)
            }
            // On success the task is removed from tasks whichever call was made, while an error
            // leaves the state unchanged.
            when (result) {
                is NetworkResult.Success -> {
                    // Drop the toggled task from the list
                    _uiState.update { state ->
                        state.copy(
                            tasks = state.tasks.filter { it.id != taskId },
                        )
                    }
                }
                is NetworkResult.Error -> {}
            }
        }
    }
}
