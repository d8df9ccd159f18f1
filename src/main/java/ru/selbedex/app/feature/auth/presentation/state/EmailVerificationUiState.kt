package ru.selbedex.app.feature.auth.presentation.state

/**
 * The verification form: the code typed from the letter, a running request, an error or a notice
 * about a resent code, and whether the address is now verified.
 */
data class EmailVerificationUiState(
    val code: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val notice: String? = null,
    val isVerified: Boolean = false,
)
