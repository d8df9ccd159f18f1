/*
 * Holds the settings screen's state: notification toggles, password-change fields, theme mode, and
 * the flags and messages for loading and saving.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import ru.selbedex.app.core.datastore.ThemeMode

/**
 * isLoadingPreferences starts true, so the toggles show their enabled defaults until stored
 * preferences arrive.
 */
data class SettingsV1UiState(
    val orderUpdates: Boolean = true,
    val messages: Boolean = true,
    val disputes: Boolean = true,
    val allCategories: Boolean = true,
    val currentPassword: String = "",
    val password: String = "",
    val confirmation: String = "",
    val isLoadingPreferences: Boolean = true,
    val isSaving: Boolean = false,
    val successMessage: String? = null,
    val errorMessage: String? = null,
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
)
