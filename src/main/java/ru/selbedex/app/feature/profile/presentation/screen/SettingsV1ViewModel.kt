/*
 * Backs a settings screen with one StateFlow of SettingsV1UiState holding the theme mode, four
 * notification toggles and the password-change fields. On creation it starts following the stored
 * theme mode and loads notification preferences once from the repository. The setters only edit
 * local state. savePreferences and changePassword send that state to the repository and report the
 * outcome through successMessage or errorMessage, and both use the shared isSaving flag.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.ThemeMode
import ru.selbedex.app.core.datastore.ThemePreferenceRepository
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.feature.profile.data.dto.NotificationPreferencesRequest
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository

@HiltViewModel
class SettingsV1ViewModel @Inject constructor(
    private val repository: ProfileV1Repository,
    private val themePreferences: ThemePreferenceRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the screen reads it through uiState.
     */
    private val _uiState = MutableStateFlow(SettingsV1UiState())
    val uiState: StateFlow<SettingsV1UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // This collection runs for the ViewModel's lifetime. Any theme change, including one
            // from setThemeMode, reaches the UI only through here.
            themePreferences.mode.collect { themeMode ->
                _uiState.update { it.copy(themeMode = themeMode) }
            }
        }
        viewModelScope.launch {
            // Either outcome clears isLoadingPreferences, which savePreferences checks. On failure
            // the toggles keep their initial values.
            when (val result = repository.notificationPreferences()) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(
                        orderUpdates = result.data.order_updates,
                        messages = result.data.messages,
                        disputes = result.data.disputes,
                        allCategories = result.data.all_categories,
                        isLoadingPreferences = false
                    )
                }
                is ApiResult.Failure -> _uiState.update {
                    it.copy(isLoadingPreferences = false, errorMessage = result.error.toUserMessage())
                }
            }
        }
    }

    /**
     * Returns the Job so a caller can wait for the write. uiState changes only when the collector
     * above sees the new mode.
     */
    fun setThemeMode(mode: ThemeMode): Job =
        viewModelScope.launch { themePreferences.setMode(mode) }

    /**
     * Toggle changes stay local until savePreferences sends them.
     */
    fun setOrderUpdates(value: Boolean) = _uiState.update { it.copy(orderUpdates = value) }

    fun setMessages(value: Boolean) = _uiState.update { it.copy(messages = value) }

    fun setDisputes(value: Boolean) = _uiState.update { it.copy(disputes = value) }

    fun setAllCategories(value: Boolean) = _uiState.update { it.copy(allCategories = value) }

    fun setCurrentPassword(value: String) = _uiState.update { it.copy(currentPassword = value) }

    fun setPassword(value: String) = _uiState.update { it.copy(password = value) }

    fun setConfirmation(value: String) = _uiState.update { it.copy(confirmation = value) }

    fun savePreferences() {
        // Skips while a save is running or before the initial load finishes, so the initial toggle
        // values are never sent over the stored ones.
        if (_uiState.value.isSaving || _uiState.value.isLoadingPreferences) return
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true, errorMessage = null, successMessage = null) }
            // Read after the isSaving update, so the request carries the toggles as they are at
            // this point.
            val state = _uiState.value
            when (val result = repository.updateNotificationPreferences(
                NotificationPreferencesRequest(
                    order_updates = state.orderUpdates,
                    all_categories = state.allCategories,
                    messages = state.messages,
                    disputes = state.disputes
                )
            )) {
                is ApiResult.Success -> _uiState.update { it.copy(isSaving = false, successMessage = "Настройки уведомлений сохранены") }
                is ApiResult.Failure -> _uiState.update { it.copy(isSaving = false, errorMessage = result.error.toUserMessage()) }
            }
        }
    }

    fun changePassword() {
        // This snapshot is what gets sent, so edits made while the request runs are ignored.
        val state = _uiState.value
        if (state.isSaving) return
        // For example, "abc12" (5 characters) is rejected, while "abcdef" with the same
        // confirmation passes. The current password is not checked here.
        if (state.password.length < 6 || state.password != state.confirmation) {
            _uiState.update { it.copy(errorMessage = "Пароли должны совпадать и содержать не менее 6 символов.", successMessage = null) }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true, errorMessage = null, successMessage = null) }
            when (val result = repository.changePassword(state.currentPassword, state.password, state.confirmation)) {
                is ApiResult.Success -> _uiState.update {
                    // Clears all three password fields only on success. A failure keeps them so
                    // the user can retry.
                    it.copy(
                        isSaving = false,
                        currentPassword = "",
                        password = "",
                        confirmation = "",
                        successMessage = "Пароль изменён. Другие сеансы завершены."
                    )
                }
                is ApiResult.Failure -> _uiState.update { it.copy(isSaving = false, errorMessage = result.error.toUserMessage()) }
            }
        }
    }
}
