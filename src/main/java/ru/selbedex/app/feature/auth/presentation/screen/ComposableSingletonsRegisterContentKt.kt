/*
 * Supplies the content of a button that invites users who already have an account to sign in.
 */
package ru.selbedex.app.feature.auth.presentation.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val signInLinkContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Уже есть аккаунт? Войти",
    )
}
