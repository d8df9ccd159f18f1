/*
 * Renders a stateless login form inside AuthScaffold: a centred heading and subtitle, email and
 * password fields, an optional error message, the sign-in button and a link to account creation.
 * Every value is read from LoginUiState, and every user action is passed out through the
 * callbacks. The caller therefore owns the state and must supply a new LoginUiState after each
 * change before the fields show typed text.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.textfield.VePasswordField
import ru.selbedex.app.designsystem.component.textfield.VeTextField
import ru.selbedex.app.designsystem.theme.VeDimens
import ru.selbedex.app.feature.auth.presentation.component.AuthScaffold
import ru.selbedex.app.feature.auth.presentation.state.LoginUiState

@Composable
fun LoginContent(
    state: LoginUiState,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
) {
    AuthScaffold {
        Text(
            text = "С возвращением",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = "Войдите, чтобы продолжить",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Spacer(Modifier.height(VeDimens.space32))

        // The email keyboard type only changes the on-screen keyboard layout. The input itself is
        // not checked here.
        VeTextField(
            value = state.email,
            onValueChange = onEmailChange,
            label = "Email",
            leadingIcon = VeIcons.mail,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )

        Spacer(Modifier.height(VeDimens.space16))

        VePasswordField(
            value = state.password,
            onValueChange = onPasswordChange,
        )

        Spacer(Modifier.height(VeDimens.space24))

        // When error is null, both the message and its space16 spacer are skipped, so the button
        // follows the space24 gap directly.
        state.error?.let { error ->
            VeErrorMessage(message = error)
            Spacer(Modifier.height(VeDimens.space16))
        }

        // The click goes straight to onLoginClick with no arguments, so the caller must read the
        // email and password from its own state.
        VeButton(
            text = "Войти",
            onClick = onLoginClick,
            isLoading = state.isLoading,
        )

        Spacer(Modifier.height(VeDimens.space8))

        // Navigation to registration is left entirely to the caller through onRegisterClick.
        TextButton(onClick = onRegisterClick) {
            Text("Создать аккаунт")
        }

        Spacer(Modifier.height(VeDimens.space24))
    }
}
