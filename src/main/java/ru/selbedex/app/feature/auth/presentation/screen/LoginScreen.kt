package ru.selbedex.app.feature.auth.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.feature.auth.presentation.LoginEvent
import ru.selbedex.app.feature.auth.presentation.viewmodel.LoginUiEvent
import ru.selbedex.app.feature.auth.presentation.viewmodel.LoginViewModel

/**
 * The login route: the form is [LoginContent]; the outcome of a sign-in decides where the user
 * goes next (home through splash, e-mail verification or the blocked-account screen).
 */
@Composable
fun LoginScreen(
    onLoggedIn: () -> Unit,
    onRegister: () -> Unit,
    onEmailVerification: (email: String) -> Unit,
    onAccountBlocked: (reason: String?, blockedUntil: String?) -> Unit,
) {
    // Hilt view model tied to the current store owner, so the form state and the event stream
    // outlive recomposition.
    val viewModel: LoginViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the view model, so each event of the channel is taken once per instance.
    LaunchedEffect(viewModel) {
        viewModel.uiEvents.collect { event ->
            when (event) {
                // The callbacks used here are those captured when the effect started; the effect
                // restarts only for a new view model.
                LoginUiEvent.LoginSuccess -> onLoggedIn()
                is LoginUiEvent.AccountBlocked -> onAccountBlocked(event.reason, event.blockedUntil)
                is LoginUiEvent.EmailVerificationRequired -> onEmailVerification(event.email)
                // The same text is already in state.error, which the form shows.
                is LoginUiEvent.ShowMessage -> Unit
            }
        }
    }

    // All form input goes through onEvent; only the register link navigates directly, without the
    // view model.
    LoginContent(
        state = state,
        onEmailChange = { viewModel.onEvent(LoginEvent.EmailChanged(it)) },
        onPasswordChange = { viewModel.onEvent(LoginEvent.PasswordChanged(it)) },
        onLoginClick = { viewModel.onEvent(LoginEvent.LoginClicked) },
        onRegisterClick = onRegister,
    )
}
