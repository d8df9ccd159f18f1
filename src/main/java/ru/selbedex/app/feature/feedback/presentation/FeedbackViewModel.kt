/*
 * Keeps the feedback screen's state in one StateFlow and drives two repository calls: a status
 * check that decides whether a message may be sent, and a send of the chosen topic's code with the
 * trimmed text. Every action replaces the state through copy. loadStatus and submit each ignore
 * new calls while their own loading flag is set. A successful send clears the text and disables
 * sending until a later status load enables it again.
 */
package ru.selbedex.app.feature.feedback.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.AppError
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.feature.feedback.data.repository.FeedbackRepository

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val repository: FeedbackRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(FeedbackUiState())
    val uiState: StateFlow<FeedbackUiState> = _uiState.asStateFlow()

    fun loadStatus() {
        // The flag is set on the calling thread before launch, so a second call made before the
        // first request finishes returns here.
        if (_uiState.value.isStatusLoading) {
            return
        }

        _uiState.update { it.copy(isStatusLoading = true, error = null) }
        viewModelScope.launch {
            when (val result = repository.status()) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(
                        isStatusLoading = false,
                        canSubmit = result.data.can_submit,
                        nextAvailableAt = result.data.next_available_at
                    )
                }

                // Only Forbidden blocks submitting; a missing status is not reported as an error
                is ApiResult.Failure -> _uiState.update {
                    // Traced: NotFound gives canSubmit true and error null, Forbidden gives
                    // canSubmit false with its message, and any other failure keeps sending
                    // enabled but shows its message.
                    it.copy(
                        isStatusLoading = false,
                        canSubmit = result.error !is AppError.Forbidden,
                        error = result.error.takeUnless { error -> error is AppError.NotFound }
                            ?.toUserMessage()
                    )
                }
            }
        }
    }

    fun selectTopic(topic: FeedbackTopic) {
        // The typed message and the sent flag stay as they are.
        _uiState.update { it.copy(topic = topic, error = null) }
    }

    fun updateMessage(message: String) {
        // Text longer than the limit is cut, so pasting 2,500 characters keeps the first 2,000.
        // Typing also clears sent, which hides the earlier confirmation.
        _uiState.update {
            it.copy(
                message = message.take(MAX_MESSAGE_LENGTH),
                sent = false,
                error = null
            )
        }
    }

    fun submit() {
        val state = _uiState.value
        if (state.isSubmitting || !state.canSubmit) {
            return
        }

        // The text is trimmed, so a message of only spaces is rejected here without any request
        // being made.
        val text = state.message.trim()
        if (text.isBlank()) {
            _uiState.update { it.copy(error = "Введите сообщение.") }
            return
        }

        _uiState.update { it.copy(isSubmitting = true, error = null) }
        viewModelScope.launch {
            // The topic comes from the snapshot taken before launch, so a topic change during the
            // request does not alter what is sent.
            when (val result = repository.submit(state.topic.code, text)) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(
                        message = "",
                        isSubmitting = false,
                        canSubmit = false,
                        nextAvailableAt = result.data.next_available_at,
                        sent = true
                    )
                }

                is ApiResult.Failure -> _uiState.update {
                    // The message text and canSubmit are left unchanged, so the user can send
                    // again.
                    it.copy(
                        isSubmitting = false,
                        error = result.error.toUserMessage()
                    )
                }
            }
        }
    }

    companion object {
        const val MAX_MESSAGE_LENGTH = 2_000
    }
}
