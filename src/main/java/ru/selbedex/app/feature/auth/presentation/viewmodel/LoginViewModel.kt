/*
 * Turns a login form into a login request. onEvent stores the typed email and password in one
 * StateFlow. A click validates those stored values, email first, and then runs LoginUseCase in
 * viewModelScope. Lasting results such as the loading flag and the error text go into uiState.
 * One-shot outcomes go out through a channel that the UI reads as uiEvents. A blocked account, a
 * required email verification and any other failure are told apart by the exception type inside
 * the error result.
 */
package ru.selbedex.app.feature.auth.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.selbedex.app.core.network.AccountBlockedException
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.auth.data.repository.LoginEmailVerificationRequiredException
import ru.selbedex.app.feature.auth.domain.usecase.LoginUseCase
import ru.selbedex.app.feature.auth.domain.validation.EmailValidator
import ru.selbedex.app.feature.auth.domain.validation.PasswordValidator
import ru.selbedex.app.feature.auth.domain.validation.ValidationResult
import ru.selbedex.app.feature.auth.presentation.LoginEvent
import ru.selbedex.app.feature.auth.presentation.state.LoginUiState

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val emailValidator: EmailValidator,
    private val passwordValidator: PasswordValidator
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * This is a rendezvous channel, so send suspends until a collector takes the event.
     * receiveAsFlow hands each event to only one collector, and a later collector gets no replay.
     */
    private val _uiEventChannel = Channel<LoginUiEvent>()
    val uiEvents: Flow<LoginUiEvent> = _uiEventChannel.receiveAsFlow()

    fun onEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.EmailChanged -> updateState { copy(email = event.value, error = null) }
            is LoginEvent.PasswordChanged -> updateState { copy(password = event.value, error = null) }
            LoginEvent.LoginClicked -> login()
        }
    }

    private fun login() {
        when (val validation = validateInput()) {
            ValidationResult.Valid -> {
                // The snapshot is taken before launching, so the request sends exactly the values
                // that just passed validation, even if the fields change while it runs.
                val state = _uiState.value
                viewModelScope.launch {
                    updateState { copy(isLoading = true, error = null) }
                    when (val result = loginUseCase(state.email, state.password)) {
                        is NetworkResult.Success -> {
                            updateState { copy(isLoading = false) }
                            _uiEventChannel.send(LoginUiEvent.LoginSuccess)
                        }

                        is NetworkResult.Error -> {
                            // The blocked check runs before the verification check. return@launch
                            // ends the coroutine so the later branches do not run.
                            val accountBlocked = result.throwable as? AccountBlockedException
                            if (accountBlocked != null) {
                                updateState { copy(isLoading = false, error = null) }
                                _uiEventChannel.send(
                                    LoginUiEvent.AccountBlocked(
                                        reason = accountBlocked.reason,
                                        blockedUntil = accountBlocked.blockedUntil
                                    )
                                )
                                return@launch
                            }

                            val emailVerificationRequired = result.throwable as? LoginEmailVerificationRequiredException
                            if (emailVerificationRequired != null) {
                                updateState { copy(isLoading = false, error = null) }
                                _uiEventChannel.send(
                                    LoginUiEvent.EmailVerificationRequired(
                                        email = emailVerificationRequired.email
                                    )
                                )
                            } else {
                                // Any other failure is both stored as error and sent once as
                                // ShowMessage with the same text.
                                updateState { copy(isLoading = false, error = result.message) }
                                _uiEventChannel.send(LoginUiEvent.ShowMessage(result.message))
                            }
                        }
                    }
                }
            }
            is ValidationResult.Invalid -> {
                // Only error is set and isLoading is left alone. The send is wrapped in launch
                // because Channel.send suspends.
                updateState { copy(error = validation.message) }
                viewModelScope.launch {
                    _uiEventChannel.send(LoginUiEvent.ShowMessage(validation.message))
                }
            }
        }
    }

    /**
     * Returns the first failure only, so password rules are not checked while the email is
     * invalid. For example, with an empty email and an empty password only the email message
     * appears.
     */
    private fun validateInput(): ValidationResult {
        val state = _uiState.value

        return when (val emailResult = emailValidator.validate(state.email)) {
            is ValidationResult.Invalid -> emailResult
            ValidationResult.Valid -> passwordValidator.validate(state.password)
        }
    }

    /**
     * MutableStateFlow.update re-runs the transform if another update lands in between, so the
     * lambda must not have side effects.
     */
    private inline fun updateState(transform: LoginUiState.() -> LoginUiState) {
        _uiState.update { it.transform() }
    }
}
