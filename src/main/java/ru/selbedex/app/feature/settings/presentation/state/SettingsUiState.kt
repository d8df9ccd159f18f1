package ru.selbedex.app.feature.settings.presentation.state

/**
 * Состояние экрана настроек.
 */
data class SettingsUiState(
    val loading: Boolean = false,
)
