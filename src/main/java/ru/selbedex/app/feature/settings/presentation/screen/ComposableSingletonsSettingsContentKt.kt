/*
 * Holds reusable composable lambdas for the settings screen's notification and theme rows: fixed
 * text titles, icons from VeIcons, and chevron icons. Each lambda is created once, when the object
 * is initialized, so callers that pass them get the same instance on every recomposition.
 */
package ru.selbedex.app.feature.settings.presentation.screen

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.selbedex.app.core.design.icon.VeIcons

internal object ComposableSingletonsSettingsContentKt {
    @JvmField
    val settingsTitle: @Composable () -> Unit = @Composable {
        Text("Настройки")
    }

    @JvmField
    val notificationsTitle: @Composable () -> Unit = @Composable {
        Text("Уведомления")
    }

    @JvmField
    val notificationsIcon: @Composable () -> Unit = @Composable {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(painterResource(VeIcons.bell), contentDescription = null)
    }

    /**
     * Same chevron content as [themeChevronIcon], but kept as a separate instance.
     */
    @JvmField
    val notificationsChevronIcon: @Composable () -> Unit = @Composable {
        Icon(painterResource(VeIcons.chevronRight), contentDescription = null)
    }

    @JvmField
    val themeTitle: @Composable () -> Unit = @Composable {
        Text("Тема оформления")
    }

    @JvmField
    val themeIcon: @Composable () -> Unit = @Composable {
        Icon(painterResource(VeIcons.palette), contentDescription = null)
    }

    @JvmField
    val themeChevronIcon: @Composable () -> Unit = @Composable {
        Icon(painterResource(VeIcons.chevronRight), contentDescription = null)
    }
}
