/*
 * Holds the referral screen state and loads it from the repository both on creation and on
 * request. Each load first marks the state as loading, then replaces the whole state with either
 * the data or an error message.
 */
package ru.selbedex.app.feature.referral.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.referral.data.repository.ReferralRepository

@HiltViewModel
class ReferralViewModel @Inject constructor(
    private val repository: ReferralRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(ReferralUiState())
    val state: StateFlow<ReferralUiState> = _state.asStateFlow()
    /**
     * Tracks the running load so that overlapping calls are ignored.
     */
    private var loadingJob: Job? = null

    init {
        load()
    }

    fun load() {
        if (loadingJob?.isActive == true) return
        // Keeps previously loaded data visible while clearing any old error.
        _state.value = _state.value.copy(loading = true, error = null)
        loadingJob = viewModelScope.launch {
            // Both branches replace the state entirely, so an error drops any earlier data.
            when (val result = repository.get()) {
                is NetworkResult.Success ->
                    _state.value = ReferralUiState(loading = false, data = result.data)
                is NetworkResult.Error ->
                    _state.value = ReferralUiState(loading = false, error = result.message)
            }
        }
    }
}
