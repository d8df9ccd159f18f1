/*
 * Holds the form in one MutableStateFlow that is exposed read-only, and changes it only through
 * update with copy. verify and resend each launch in viewModelScope: they raise isLoading, clear
 * both messages, call the repository and then map its NetworkResult to either a success field or
 * the error text. The email is not stored here; each call takes it.
 */
package ru.selbedex.app.feature.auth.presentation.viewmodel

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
import ru.selbedex.app.feature.auth.data.repository.AuthRepository
import ru.selbedex.app.feature.auth.presentation.state.EmailVerificationUiState

/**
 * Confirms the address with the mailed code (a correct code opens the session) and asks for a new
 * code. The address comes from the route, so each call takes it.
 */
@HiltViewModel
class EmailVerificationViewModel @Inject constructor(
    private val repository: AuthRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(EmailVerificationUiState())
    val uiState: StateFlow<EmailVerificationUiState> = _uiState.asStateFlow()

    fun updateCode(code: String) {
        // Typing clears an earlier error but keeps a resend notice.
        _uiState.update { it.copy(code = code, error = null) }
    }

    fun verify(email: String) {
        // Surrounding spaces are dropped, so "  " counts as empty: the prompt is shown and no
        // request is made.
        val code = _uiState.value.code.trim()
        if (code.isEmpty()) {
            _uiState.update { it.copy(error = "Введите код из письма") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null, notice = null) }
            // Success sets isVerified, which the screen turns into onVerified; Error puts the
            // result's message under the field.
            when (val result = repository.verifyEmail(email, code)) {
                is NetworkResult.Success -> _uiState.update { it.copy(isLoading = false, isVerified = true) }
                is NetworkResult.Error -> _uiState.update { it.copy(isLoading = false, error = result.message) }
            }
        }
    }

    fun resend(email: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null, notice = null) }
            // Only the email goes out here; the code field is neither sent nor cleared.
            when (val result = repository.resendEmail(email)) {
                is NetworkResult.Success ->
                    _uiState.update { it.copy(isLoading = false, notice = "Новый код отправлен на $email") }
                is NetworkResult.Error -> _uiState.update { it.copy(isLoading = false, error = result.message) }
            }
        }
    }
}
