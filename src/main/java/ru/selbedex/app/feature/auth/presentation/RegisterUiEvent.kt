/*
 * Defines the one-time events sent from the registration screen logic.
 */
package ru.selbedex.app.feature.auth.presentation

sealed interface RegisterUiEvent {
    data object RegistrationSuccess : RegisterUiEvent
}
