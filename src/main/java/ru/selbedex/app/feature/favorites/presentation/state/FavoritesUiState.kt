/*
 * Immutable snapshot of the favorites screen, starting in loading with no tasks and no error.
 */
package ru.selbedex.app.feature.favorites.presentation.state

import ru.selbedex.app.core.model.TaskUi

data class FavoritesUiState(
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val tasks: List<TaskUi> = emptyList(),
    val error: String? = null,
)
