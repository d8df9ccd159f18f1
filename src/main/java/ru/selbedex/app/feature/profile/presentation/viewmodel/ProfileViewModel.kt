package ru.selbedex.app.feature.profile.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.core.notifications.NotificationBadgeManager
import ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository
import ru.selbedex.app.feature.auth.data.repository.AuthRepository
import ru.selbedex.app.feature.notifications.data.repository.NotificationsRepository
import ru.selbedex.app.feature.order.data.repository.OrdersRepository
import ru.selbedex.app.feature.profile.data.repository.ProfileRepository
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository
import ru.selbedex.app.feature.profile.presentation.state.ProfileUiEvent
import ru.selbedex.app.feature.profile.presentation.state.ProfileUiState
import ru.selbedex.app.feature.referral.data.repository.ReferralRepository

/**
 * The profile screen: the signed-in user from the session, the role switch, the menu's badge and
 * referral flag, and logout.
 *
 * The orders and notifications repositories are part of the constructor the DI graph calls; the
 * badge count comes from [NotificationBadgeManager], which the notification screens keep current.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val profileRepository: ProfileRepository,
    private val profileV1Repository: ProfileV1Repository,
    ordersRepository: OrdersRepository,
    notificationsRepository: NotificationsRepository,
    badgeManager: NotificationBadgeManager,
    private val authRepository: AuthRepository,
    private val appConfigRepository: AppConfigRepository,
    private val referralRepository: ReferralRepository,
) : ViewModel() {
    // What the session does not hold: the role request in flight, its error, the referral flag.
    private val local = MutableStateFlow(ProfileUiState())

    /**
     * The local state supplies the fields the session lacks; the session fields are written over
     * it. The active role is the session's role, else the user's only role, else CUSTOMER. With no
     * session role, roles {EXECUTOR} give EXECUTOR, while two roles give CUSTOMER.
     */
    val uiState: StateFlow<ProfileUiState> =
        combine(
            sessionManager.isAuthorized,
            sessionManager.currentUser,
            sessionManager.activeRole,
            badgeManager.count,
            local,
        ) { authorized, user, activeRole, unread, extra ->
            extra.copy(
                isAuthorized = authorized,
                userName = user.name,
                avatar = user.avatar,
                cityName = user.cityName,
                availableRoles = user.availableRoles,
                activeRole = activeRole ?: user.availableRoles.singleOrNull() ?: UserRole.CUSTOMER,
                notificationUnreadCount = unread,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, ProfileUiState())

    /**
     * The buffered channel holds LoggedOut while no one is collecting. receiveAsFlow hands each
     * event to one collector, once.
     */
    private val events = Channel<ProfileUiEvent>(Channel.BUFFERED)
    val uiEvents: Flow<ProfileUiEvent> = events.receiveAsFlow()

    // The server's copy refreshes the stored user (name, avatar, roles) behind the header. A role
    // switch waits for it, so the active role it read before the switch can't overwrite the new one.
    private val profileRefresh = viewModelScope.launch {
        if (sessionManager.isAuthorized.first()) profileV1Repository.profile()
    }

    init {
        viewModelScope.launch {
            // Either source can enable the referral item. A failing config read counts as false.
            // Because of ||, the referral endpoint is only asked when the config says no, and any
            // result other than Success counts as false.
            val enabled = runCatching { appConfigRepository.get().isReferralProgramEnabled }.getOrDefault(false) ||
                (referralRepository.get() as? NetworkResult.Success)?.data?.enabled == true
            local.update { it.copy(referralProgramEnabled = enabled) }
        }
    }

    /**
     * Makes [role] the active role on the server and in the session; the menu follows the session.
     * The current role, or a tap while a switch is running, does nothing.
     */
    fun selectRole(role: UserRole) {
        val state = uiState.value
        // The guard reads the combined state, so the fallback active role counts as current too.
        if (state.isRoleUpdating || role == state.activeRole) return
        local.update { it.copy(isRoleUpdating = true, error = null) }
        viewModelScope.launch {
            // This waits for the profile refresh to finish before switching; see profileRefresh.
            profileRefresh.join()
            // The roles read before the switch go along with the request.
            val result = profileRepository.selectRole(role, state.availableRoles)
            local.update {
                // Only an Error result leaves a message. Success, or any other result, clears the
                // error.
                it.copy(isRoleUpdating = false, error = (result as? NetworkResult.Error)?.message)
            }
        }
    }

    /**
     * Ends the session on the server and locally. AuthRepository clears the local session even when
     * the server call fails, so the screen leaves for login either way.
     */
    fun logout() {
        viewModelScope.launch {
            // LoggedOut is sent only after logout returns, so the screen leaves once the local
            // session is gone.
            authRepository.logout()
            events.send(ProfileUiEvent.LoggedOut)
        }
    }
}
