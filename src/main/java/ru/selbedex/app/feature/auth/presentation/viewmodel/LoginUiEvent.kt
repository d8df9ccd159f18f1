package ru.selbedex.app.feature.auth.presentation.viewmodel

/**
 * One-shot results of a sign-in attempt that the login screen acts on once.
 */
sealed interface LoginUiEvent {
    data object LoginSuccess : LoginUiEvent

    /**
     * Both fields may be null; they reach the blocked-account screen unchanged.
     */
    data class AccountBlocked(
        val reason: String?,
        val blockedUntil: String?,
    ) : LoginUiEvent

    data class EmailVerificationRequired(val email: String) : LoginUiEvent

    data class ShowMessage(val message: String) : LoginUiEvent
}
