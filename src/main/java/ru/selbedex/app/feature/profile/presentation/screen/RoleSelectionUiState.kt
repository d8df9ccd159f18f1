/*
 * Screen state snapshot, whose defaults mean no name, no selectable roles, no save and no error.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import ru.selbedex.app.core.model.UserRole

data class RoleSelectionUiState(
    val name: String = "",
    val roles: Set<UserRole> = emptySet(),
    val isSaving: Boolean = false,
    val completed: Boolean = false,
    val error: String? = null
)
