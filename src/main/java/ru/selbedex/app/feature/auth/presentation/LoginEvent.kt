package ru.selbedex.app.feature.auth.presentation

/**
 * What the user does on the login form.
 */
sealed interface LoginEvent {
    data class EmailChanged(val value: String) : LoginEvent

    data class PasswordChanged(val value: String) : LoginEvent

    /**
     * Carries no values; the entered email and password arrive only through the change events.
     */
    data object LoginClicked : LoginEvent
}
