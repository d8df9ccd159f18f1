/*
 * Sealed, so a when over these three events needs no else branch.
 */
package ru.selbedex.app.core.ui

sealed interface UiEvent {
    data class ShowSnackbar(val message: String) : UiEvent
    data object NavigateBack : UiEvent
    data object Refresh : UiEvent
}
