/*
 * Draws the root settings screen as a stateless layout: a top app bar with a back icon above a
 * column of two tappable rows, one for notifications and one for the app theme. Each tap only
 * invokes the matching callback, so navigation is decided by the caller. SettingsScreen supplies
 * these callbacks and collects the view model state, but it does not pass that state into this
 * layout.
 */
package ru.selbedex.app.feature.settings.presentation.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.design.icon.VeIcons

/**
 * Корневой экран настроек со списком переходов.
 *
 * @param onBackClick обработчик кнопки возврата.
 * @param onNotificationsClick обработчик перехода к уведомлениям.
 * @param onThemeClick обработчик перехода к теме приложения.
 * @param modifier внешний модификатор.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsContent(
    onBackClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onThemeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top bar gets zero window insets, so it adds no system-bar padding of its own. The
    // Scaffold padding is applied to the column so the rows start below the bar. On the back icon,
    // clickable comes after padding, so only the icon area inside the 12 dp margin reacts to taps.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("Настройки") },
                navigationIcon = {
                    Icon(
                        painter = painterResource(VeIcons.arrowBack),
                        contentDescription = "Назад",
                        modifier = Modifier
                            .padding(12.dp)
                            .clickable(onClick = onBackClick),
                    )
                },
                windowInsets = WindowInsets(0, 0, 0, 0),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Because clickable is set on the ListItem modifier, the whole row is the tap target
            // for onNotificationsClick, not just the chevron or the leading icon.
            ListItem(
                headlineContent = { Text("Уведомления") },
                leadingContent = { Icon(painterResource(VeIcons.notificationsNone), "Уведомления") },
                trailingContent = {
                    Icon(painterResource(VeIcons.chevronRight), "Перейти")
                },
                modifier = Modifier.clickable(onClick = onNotificationsClick),
            )
            // The divider sits only between the two rows, with none above the first row or below
            // the last.
            HorizontalDivider()
            // This row follows the same pattern as the notifications row, and a tap anywhere on it
            // invokes onThemeClick.
            ListItem(
                headlineContent = { Text("Тема приложения") },
                leadingContent = { Icon(painterResource(VeIcons.theme), "Тема приложения") },
                trailingContent = {
                    Icon(painterResource(VeIcons.chevronRight), "Перейти")
                },
                modifier = Modifier.clickable(onClick = onThemeClick),
            )
        }
    }
}
