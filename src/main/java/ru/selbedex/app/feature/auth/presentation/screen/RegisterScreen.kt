/*
 * Binds the registration form to its Hilt-provided view model: state flows from uiState into
 * RegisterContent, edits flow back as method references, and a success event from uiEvents fires
 * the caller's navigation callback.
 */
package ru.selbedex.app.feature.auth.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import ru.selbedex.app.feature.auth.presentation.RegisterUiEvent
import ru.selbedex.app.feature.auth.presentation.viewmodel.RegisterViewModel

@Composable
fun RegisterScreen(
    onBackClick: () -> Unit = {},
    onRegistrationSuccess: () -> Unit = {}
) {
    val viewModel: RegisterViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, so a backgrounded screen stops
    // collecting.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the view model, so the collector restarts only when that instance changes, not on
    // recomposition.
    LaunchedEffect(viewModel) {
        // Events other than RegistrationSuccess are ignored.
        viewModel.uiEvents.collectLatest { event ->
            if (event is RegisterUiEvent.RegistrationSuccess) {
                onRegistrationSuccess()
            }
        }
    }

    RegisterContent(
        state = state,
        onNameChange = viewModel::updateName,
        onEmailChange = viewModel::updateEmail,
        onPhoneChange = viewModel::updatePhone,
        onCityQueryChange = viewModel::updateCityQuery,
        onCitySelected = viewModel::selectCity,
        onReferralCodeChange = viewModel::updateReferralCode,
        onPasswordChange = viewModel::updatePassword,
        onConfirmPasswordChange = viewModel::updateConfirmPassword,
        onRegisterClick = viewModel::register,
        onBackClick = onBackClick
    )
}
