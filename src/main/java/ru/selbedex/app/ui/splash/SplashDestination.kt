/*
 * Closed set of destinations; being sealed, a when over it can be exhaustive without an else
 * branch.
 */
package ru.selbedex.app.ui.splash

sealed interface SplashDestination {
    data object Login : SplashDestination
    data object Home : SplashDestination
    data object RoleSelection : SplashDestination
    data class EmailVerificationRequired(val email: String) : SplashDestination
    /**
     * Either field may be null, so callers must handle a missing reason or end time.
     */
    data class AccountBlocked(
        val reason: String?,
        val blockedUntil: String?,
    ) : SplashDestination
}
