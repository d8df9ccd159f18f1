/*
 * Exposes the session's token, role and identity, and on each new non-null access token for an
 * email-verified identity tries to sync the push token up to three times. Clearing the session
 * runs in the view model's scope.
 */
package ru.selbedex.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl

@HiltViewModel
class AppSessionViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val fcmTokenRepository: FcmTokenRepositoryImpl,
) : ViewModel() {
    val token: Flow<String?> = sessionManager.accessToken
    val role: Flow<UserRole?> = sessionManager.activeRole
    /**
     * Shared eagerly, so identity is collected from construction; readers see null until the first
     * value arrives.
     */
    val identity: StateFlow<SessionManager.Identity?> = sessionManager.identity.stateIn(
        viewModelScope, SharingStarted.Eagerly, null,
    )

    init {
        viewModelScope.launch {
            // distinctUntilChanged skips repeats of the same token, and collectLatest cancels a
            // pending retry loop when the token changes, so only the newest token is synced.
            token.distinctUntilChanged().collectLatest { jwt ->
                if (jwt == null) return@collectLatest
                val currentIdentity = sessionManager.identity.first()
                if (currentIdentity?.emailVerified != true) return@collectLatest
                // Up to three attempts to sync the push token, waiting longer after each failure
                repeat(3) { i ->
                    if (fcmTokenRepository.syncCurrentToken() is NetworkResult.Success) return@collectLatest
                    // Waits 5 s after the first failure and 10 s after the second; no wait follows
                    // the third.
                    if (i < 2) delay((i + 1) * 5_000L)
                }
            }
        }
    }

    fun clearSession() {
        viewModelScope.launch {
            sessionManager.clearSession()
        }
    }
}
