/*
 * Wraps VeTextField as a password input whose text the caller holds and updates through
 * onValueChange, while visibility is local state. A trailing icon button flips that state, and one
 * flag picks both the icon and whether characters are masked. The keyboard is a password type
 * whose action key moves focus onward.
 */
package ru.selbedex.app.designsystem.component.textfield

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ru.selbedex.app.core.design.icon.VeIcons

/**
 * When enabled is false, the field and the toggle button are both disabled.
 */
@Composable
fun VePasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "Пароль",
    enabled: Boolean = true,
    supportingText: String? = null
) {
    // Starts hidden and is held only in this composition, so it goes back to hidden if the field
    // leaves composition.
    var visible by remember { mutableStateOf(false) }
    VeTextField(
        value = value,
        onValueChange = onValueChange,
        label = label,
        leadingIcon = VeIcons.lock,
        trailingIcon = {
            IconButton(onClick = { visible = !visible }, enabled = enabled) {
                // When the password is shown, the icon switches to eyeOff, showing what the next
                // tap will do.
                Icon(
                    painterResource(if (visible) VeIcons.eyeOff else VeIcons.eye),
                    contentDescription = if (visible) "Скрыть пароль" else "Показать пароль"
                )
            }
        },
        enabled = enabled,
        supportingText = supportingText,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next
        ),
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation()
    )
}
