/*
 * Chooses where the app goes at launch by combining the stored session with a call to the
 * current-user endpoint, then emits one destination. The server is only asked when a token exists,
 * and blocked or 401 outcomes clear the stored session first.
 */
package ru.selbedex.app.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.AccountBlockedException
import ru.selbedex.app.feature.auth.data.api.AuthV1Api

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val authApi: AuthV1Api
) : ViewModel() {

    /**
     * With no replay, a value emitted while nothing is collecting is dropped, so the screen must
     * collect before calling checkSession.
     */
    private val _destination = MutableSharedFlow<SplashDestination>()
    val destination: SharedFlow<SplashDestination> = _destination

    fun checkSession() {
        viewModelScope.launch {
            val hasToken = sessionManager.isAuthorized.first()
            val pendingVerificationEmail = sessionManager.pendingVerificationEmail.first()
            // Without a token this stays null, so every value derived below is null or false and
            // the no-token branch decides.
            val meResult = if (hasToken) runCatching { authApi.me().data } else null
            val meError = meResult?.exceptionOrNull() as? HttpException
            val meBlocked = meError?.let { AccountBlockedException.from(it) }
            val blockedUser = meResult?.getOrNull()?.takeIf { it.is_blocked == true }
            val unverifiedUser = meResult?.getOrNull()?.takeIf { it.is_verified != true }
            val unauthorized = hasToken && meError?.code() == 401
            // Reading the error body as a string consumes it, so it is read only once here.
            val emailVerificationRequired =
                meError?.response()?.errorBody()?.string()
                    ?.contains("email_verification_required", ignoreCase = true) == true

            // Branch order sets precedence: a 401 whose body mentions email_verification_required
            // leads to verification, not Login, and keeps the session.
            val destination = when {
                meBlocked != null -> {
                    sessionManager.clearSession()
                    SplashDestination.AccountBlocked(meBlocked.reason, meBlocked.blockedUntil)
                }
                blockedUser != null -> {
                    sessionManager.clearSession()
                    SplashDestination.AccountBlocked(blockedUser.block_reason, blockedUser.blocked_until)
                }
                !hasToken -> {
                    if (!pendingVerificationEmail.isNullOrBlank()) {
                        SplashDestination.EmailVerificationRequired(pendingVerificationEmail)
                    } else {
                        SplashDestination.Login
                    }
                }
                unverifiedUser != null -> SplashDestination.EmailVerificationRequired(unverifiedUser.email)
                emailVerificationRequired -> {
                    val email = sessionManager.currentUser.first().email
                    SplashDestination.EmailVerificationRequired(email)
                }
                unauthorized -> {
                    sessionManager.clearSession()
                    SplashDestination.Login
                }
                // This is reached when the server call fails with a non-HTTP error such as a
                // network failure, so an offline launch still goes to role selection or Home.
                sessionManager.activeRole.first() == null -> SplashDestination.RoleSelection
                else -> SplashDestination.Home
            }
            _destination.emit(destination)
        }
    }
}
