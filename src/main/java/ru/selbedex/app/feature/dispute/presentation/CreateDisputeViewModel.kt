/*
 * Holds the dispute form state in a flow the UI observes, applies edits, and on submit validates
 * locally before calling the repository. A submit sets isSubmitting while the request runs and
 * ends in either submitted or an error message.
 */
package ru.selbedex.app.feature.dispute.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.feature.dispute.data.repository.DisputesV1Repository

@HiltViewModel
class CreateDisputeViewModel @Inject constructor(
    private val repository: DisputesV1Repository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(CreateDisputeUiState())
    val uiState: StateFlow<CreateDisputeUiState> = _uiState.asStateFlow()

    /**
     * Each edit clears any shown error, so a stale message goes away once the user changes the
     * text.
     */
    fun updateSubject(value: String) = _uiState.update { it.copy(subject = value, error = null) }
    fun updateDescription(value: String) = _uiState.update { it.copy(description = value, error = null) }

    fun submit(orderId: String) {
        // This snapshot is what gets sent, so edits made after submit starts are not included.
        val state = _uiState.value
        // Text of only spaces counts as blank, so no request is made; the values sent are trimmed.
        if (state.subject.isBlank() || state.description.isBlank()) {
            _uiState.update { it.copy(error = "Subject and description are required.") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, error = null) }
            when (val result = repository.create(orderId, state.subject.trim(), state.description.trim())) {
                is ApiResult.Success -> _uiState.update { it.copy(isSubmitting = false, submitted = true) }
                is ApiResult.Failure -> _uiState.update {
                    it.copy(isSubmitting = false, error = result.error.toUserMessage())
                }
            }
        }
    }
}
