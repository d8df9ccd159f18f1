package ru.selbedex.app.feature.auth.presentation.state

/**
 * The login form: entered values, the error shown under them and whether a sign-in is running.
 */
data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val error: String? = null,
    val isLoading: Boolean = false,
)
