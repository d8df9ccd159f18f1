/*
 * Mirrors the signed-in user's name and available roles into UI state and saves the role the user
 * picks through the profile repository. The init collector keeps name and roles current while the
 * view model lives. select checks that state, sets the saving flag, calls the repository, then
 * records either completion or the error message.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.profile.data.repository.ProfileRepository

@HiltViewModel
class RoleSelectionViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val profileRepository: ProfileRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(RoleSelectionUiState())
    val uiState: StateFlow<RoleSelectionUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            sessionManager.currentUser.collect { user ->
                _uiState.value = _uiState.value.copy(
                    name = user.name,
                    roles = user.availableRoles,
                )
            }
        }
    }

    fun select(role: UserRole) {
        val state = _uiState.value
        // Ignores taps during a save and any role not offered; until the first user arrives, roles
        // are empty, so every selection is ignored.
        if (state.isSaving || role !in state.roles) return
        viewModelScope.launch {
            // Clears any earlier error as the new attempt starts.
            _uiState.value = state.copy(isSaving = true, error = null)
            when (val result = profileRepository.selectRole(role, state.roles)) {
                is NetworkResult.Success -> _uiState.value = _uiState.value.copy(isSaving = false, completed = true)
                is NetworkResult.Error -> _uiState.value = _uiState.value.copy(isSaving = false, error = result.message)
            }
        }
    }
}
