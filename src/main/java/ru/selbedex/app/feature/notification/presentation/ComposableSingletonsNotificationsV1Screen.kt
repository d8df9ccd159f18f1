/*
 * Holds the fixed composable lambdas for the clear-notifications dialog and the back icon as
 * properties of one object, so each lambda is created once and then reused on every recomposition.
 */
package ru.selbedex.app.feature.notification.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.selbedex.app.core.design.icon.VeIcons

internal object ComposableSingletonsNotificationsV1ScreenKt {
    /**
     * The RowScope receiver lets this lambda fill a button's content slot, and the cancel lambda
     * works the same way.
     */
    val clearConfirmButton: @Composable RowScope.() -> Unit = {
        Text("Очистить")
    }

    val clearCancelButton: @Composable RowScope.() -> Unit = {
        Text("Отмена")
    }

    val clearDialogTitle: @Composable () -> Unit = {
        Text("Очистить уведомления?")
    }

    val clearDialogText: @Composable () -> Unit = {
        Text("Все уведомления будут удалены из списка. Это действие нельзя отменить.")
    }

    /**
     * The tint follows the theme's onBackground colour, which is read each time the icon composes.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painterResource(VeIcons.arrowBack),
            "Назад",
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}
