package ru.selbedex.app.core.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.notification.data.repository.NotificationsV1Repository

/**
 * The unread-notifications badge: counted from the server's latest notifications, and counted
 * again whenever a notification arrives over realtime.
 */
@HiltViewModel
class NotificationBadgeViewModel @Inject constructor(
    private val badgeManager: NotificationBadgeManager,
    private val notificationsRepository: NotificationsV1Repository,
    private val webSocketManager: WebSocketManager,
) : ViewModel() {
    val unreadCount: StateFlow<Int> = badgeManager.count

    private var refreshJob: Job? = null

    init {
        refresh()
        viewModelScope.launch {
            webSocketManager.events.collect { event ->
                if (event is RealtimeEvent.NotificationCreated) refresh()
            }
        }
    }

    /** A failed request keeps the last count rather than clearing the badge. */
    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            when (val result = notificationsRepository.list()) {
                is ApiResult.Success -> badgeManager.update(result.data.count { it.read_at == null })
                is ApiResult.Failure -> Unit
            }
        }
    }
}
