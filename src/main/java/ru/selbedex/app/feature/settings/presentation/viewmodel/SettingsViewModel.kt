/*
 * Holds the settings screen state in a Hilt-injected ViewModel and exposes it to the UI as a
 * read-only flow. Nothing here updates the state yet.
 */
package ru.selbedex.app.feature.settings.presentation.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.selbedex.app.feature.settings.presentation.state.SettingsUiState

/**
 * ViewModel экрана настроек. Пока только оболочка со стейтом.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor() : ViewModel() {

    /**
     * Starts with the default state, where loading is false.
     */
    private val _uiState = MutableStateFlow(SettingsUiState())
    /**
     * Collectors see only this read-only view, so updates can come only through the private
     * mutable flow.
     */
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()
}
