/*
 * Binds the verification form to EmailVerificationViewModel. Typed text goes to updateCode, the
 * buttons call verify or resend with the email from the caller, and the view shows the state the
 * view model emits. Success reaches the caller through the isVerified flag in that state, not
 * through a separate event stream. hiltViewModel() scopes the view model to the nearest
 * ViewModelStoreOwner, so the typed code and any message outlive recomposition.
 */
package ru.selbedex.app.feature.auth.presentation.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.textfield.VeTextField
import ru.selbedex.app.designsystem.theme.VeDimens
import ru.selbedex.app.feature.auth.presentation.component.AuthScaffold
import ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel

/**
 * Shows the address that must be confirmed and takes the mailed code; [onVerified] runs once the
 * server accepts it, [onBack] returns to sign-in.
 */
@Composable
fun EmailVerificationRequiredScreen(
    email: String,
    onBack: () -> Unit,
    onVerified: () -> Unit,
) {
    val viewModel: EmailVerificationViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, and the latest state is read again
    // when the screen becomes visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the flag, the effect restarts whenever isVerified changes and calls onVerified only
    // for the true value, e.g. after the false to true step that follows a successful result.
    LaunchedEffect(state.isVerified) {
        if (state.isVerified) onVerified()
    }

    AuthScaffold(subtitle = "Подтверждение электронной почты") {
        Text(
            text = "Мы отправили код подтверждения на адрес",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = email,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )

        Spacer(Modifier.height(VeDimens.space24))

        // Each keystroke goes through updateCode, which also clears a shown error; the
        // NumberPassword keyboard type asks the input method for a numeric keypad.
        VeTextField(
            value = state.code,
            onValueChange = viewModel::updateCode,
            label = "Код из письма",
            leadingIcon = VeIcons.mail,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )

        Spacer(Modifier.height(VeDimens.space16))

        // Error and notice each take space only when they are set; both are cleared when a request
        // starts, but an empty-code prompt leaves an earlier notice in place.
        state.error?.let { error ->
            VeErrorMessage(message = error)
            Spacer(Modifier.height(VeDimens.space16))
        }
        state.notice?.let { notice ->
            Text(
                text = notice,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.height(VeDimens.space16))
        }

        // The email comes from the route argument, not from the state, and the button gets the
        // shared loading flag.
        VeButton(
            text = "Подтвердить",
            onClick = { viewModel.verify(email) },
            isLoading = state.isLoading,
        )

        Spacer(Modifier.height(VeDimens.space8))

        // Resend is disabled while any request runs, because verify and resend both set the same
        // isLoading.
        TextButton(onClick = { viewModel.resend(email) }, enabled = !state.isLoading) {
            Text("Отправить код ещё раз")
        }

        TextButton(onClick = onBack, content = backToLoginButtonContent)
    }
}
