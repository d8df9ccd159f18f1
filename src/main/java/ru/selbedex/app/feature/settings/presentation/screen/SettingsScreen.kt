package ru.selbedex.app.feature.settings.presentation.screen

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ru.selbedex.app.feature.settings.presentation.viewmodel.SettingsViewModel

/**
 * Route-обертка экрана настроек с подключением [SettingsViewModel].
 * @param onBackClick обработчик возврата назад.
 * @param onNotificationsClick обработчик перехода в уведомления.
 * @param onThemeClick обработчик перехода в тему приложения.
 * @param viewModel viewmodel настроек, по умолчанию предоставляемый Hilt.
 */
@Composable
fun SettingsScreen(
    onBackClick: () -> Unit,
    onNotificationsClick: () -> Unit = {},
    onThemeClick: () -> Unit = {},
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects uiState only while the lifecycle is at least STARTED
    // and stops when it drops below that.
    @Suppress("UNUSED_VARIABLE")
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    // The callbacks are passed through unchanged. The defaults {} mean the notifications and theme
    // rows react to taps with no effect when the caller omits them.
    SettingsContent(
        onBackClick = onBackClick,
        onNotificationsClick = onNotificationsClick,
        onThemeClick = onThemeClick,
    )
}
