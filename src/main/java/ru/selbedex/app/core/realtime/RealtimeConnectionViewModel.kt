/*
 * Keeps the realtime socket, notification badge, unread-offer markers and category cache in step
 * with the user session. Each job in viewModelScope collects one flow: the access token for logout
 * cleanup, the socket event stream (twice, for offers and for categories), and the session
 * identity only while the process is STARTED. The identity collector decides on each emission
 * whether to clear, disconnect or connect, then sets the executor shift subscription from an API
 * check. Dropping below STARTED or clearing the view model ends in a disconnect.
 */
package ru.selbedex.app.core.realtime

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.selbedex.app.BuildConfig
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.notifications.NotificationBadgeManager
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker
import ru.selbedex.app.feature.category.data.repository.CategoryRepository
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository

/**
 * Couples live WebSocket delivery to the authenticated, foreground process lifetime. Each
 * lifecycle start reconnects without another manual event; stopping the process lifecycle,
 * logging out or switching accounts tears the socket down.
 */
@HiltViewModel
class RealtimeConnectionViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val webSocketManager: WebSocketManager,
    private val badgeManager: NotificationBadgeManager,
    private val profileRepository: ProfileV1Repository,
    private val categoryRepository: CategoryRepository,
    private val unreadOfferManager: UnreadOfferManager,
    private val notificationVisibilityTracker: NotificationVisibilityTracker,
) : ViewModel() {
    init {
        viewModelScope.launch {
            // Forced category refresh on creation. Any thrown exception is swallowed, so a failed
            // refresh cannot cancel this job.
            runCatching { categoryRepository.refresh(force = true) }
        }
        viewModelScope.launch {
            sessionManager.accessToken.collect { token ->
                if (token == null) {
                    // This collector runs whatever the lifecycle state. A logout while the app is
                    // in the background still clears the socket session, resets the badge to zero
                    // and drops unread offers.
                    webSocketManager.clearSession()
                    badgeManager.update(0)
                    unreadOfferManager.clear()
                }
            }
        }
        viewModelScope.launch {
            webSocketManager.events.collect { event ->
                if (event is RealtimeEvent.OfferUpdated &&
                    sessionManager.activeRole.first() == UserRole.CUSTOMER &&
                    event.offer.offer.status.lowercase() in setOf("pending", "created") &&
                    !notificationVisibilityTracker.isOffersVisible(event.offer.offer.order_id)
                ) {
                    // Marks an offer unread only for the CUSTOMER role, only when its status is
                    // pending or created in any letter case, and only when that order's offers are
                    // not on screen. For example, "PENDING" passes but "accepted" does not.
                    unreadOfferManager.markIncoming(
                        orderId = event.offer.offer.order_id,
                        offerId = event.offer.offer.id,
                    )
                }
            }
        }
        viewModelScope.launch {
            webSocketManager.events.collect { event ->
                if (event is RealtimeEvent.CategoriesUpdated || event is RealtimeEvent.Reconnected) {
                    // A Reconnected event also forces a refresh, not only an explicit
                    // CategoriesUpdated event.
                    runCatching { categoryRepository.refresh(force = true) }
                }
            }
        }
        viewModelScope.launch {
            // When the process drops below STARTED, this block is cancelled and the finally clause
            // disconnects. On the next start the block relaunches and identity is collected again,
            // which reconnects without any other trigger.
            ProcessLifecycleOwner.get().lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                try {
                    sessionManager.identity.collect { (token, userId, role, _, emailVerified) ->
                        if (token == null) {
                            webSocketManager.clearSession()
                            badgeManager.update(0)
                            return@collect
                        }
                        // A null emailVerified counts as unverified and keeps the socket
                        // disconnected.
                        if (emailVerified != true) {
                            webSocketManager.disconnect()
                            return@collect
                        }
                        val config = deploymentConfig() ?: run {
                            webSocketManager.disconnect()
                            return@collect
                        }
                        // The socket connects before the shift subscription is touched. A missing
                        // userId disconnects and skips the role handling.
                        if (userId != null) {
                            webSocketManager.connect(config, userId)
                        } else {
                            webSocketManager.disconnect()
                            return@collect
                        }
                        // Any role other than EXECUTOR drops the shift subscription. Executors get
                        // the subscription set from their current shift status.
                        if (role != UserRole.EXECUTOR) {
                            if (userId != null) {
                                webSocketManager.unsubscribeExecutorShift(userId)
                            }
                        } else {
                            restoreExecutorShiftSubscription(userId)
                        }
                    }
                } finally {
                    webSocketManager.disconnect()
                }
            }
        }
    }

    override fun onCleared() {
        // Disconnects here as well, since the process-lifecycle collector is cancelled with
        // viewModelScope.
        webSocketManager.disconnect()
        super.onCleared()
    }

    private fun deploymentConfig(): ReverbConfig? {
        val key = BuildConfig.REVERB_APP_KEY
        val host = BuildConfig.REVERB_HOST
        val scheme = BuildConfig.REVERB_SCHEME
        // A blank key, host or scheme yields null, and the caller then disconnects instead of
        // connecting. The port is not checked.
        if (key.isBlank() || host.isBlank() || scheme.isBlank()) return null

        return ReverbConfig(
            appKey = key,
            host = host,
            port = BuildConfig.REVERB_PORT,
            scheme = scheme,
        )
    }

    private suspend fun restoreExecutorShiftSubscription(userId: Long?) {
        if (userId == null) {
            return
        }
        // A Failure leaves the current subscription unchanged. Only the exact status "on_line"
        // subscribes; any other status or null data unsubscribes.
        when (val result = profileRepository.executorShift()) {
            is ApiResult.Success -> {
                if (result.data?.status == "on_line") {
                    webSocketManager.subscribeExecutorShift(userId)
                } else {
                    webSocketManager.unsubscribeExecutorShift(userId)
                }
            }
            is ApiResult.Failure -> Unit
        }
    }
}
