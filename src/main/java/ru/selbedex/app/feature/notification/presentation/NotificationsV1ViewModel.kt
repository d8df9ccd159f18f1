package ru.selbedex.app.feature.notification.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.PageLoader
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.core.notifications.NotificationBadgeManager
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.notification.data.dto.NotificationV1Dto
import ru.selbedex.app.feature.notification.data.repository.NotificationsV1Repository

/**
 * The notification list: pages from the server, notifications arriving over realtime on
 * top, mark read on open, clear all. The badge follows every change of the unread count.
 */
@HiltViewModel
class NotificationsV1ViewModel @Inject constructor(
    private val repository: NotificationsV1Repository,
    private val badgeManager: NotificationBadgeManager,
    private val webSocketManager: WebSocketManager,
) : ViewModel() {
    // Declared before pager, whose callback writes it.
    private val _uiState = MutableStateFlow(NotificationsV1UiState())
    val uiState: StateFlow<NotificationsV1UiState> = _uiState.asStateFlow()

    val pager: PageLoader<NotificationV1Dto> = PageLoader(
        scope = viewModelScope,
        key = NotificationV1Dto::id,
        request = repository::page,
        onChanged = { page ->
            _uiState.update { it.copy(isLoading = page.loading, notifications = page.items, error = page.error) }
        },
    )

    init {
        load()
        viewModelScope.launch {
            webSocketManager.events.collect { event ->
                if (event is RealtimeEvent.NotificationCreated) broadcastNotification(event.payload)?.let(pager::upsert)
            }
        }
    }

    fun load() {
        pager.refresh()
    }

    /** Marks read at once on screen; a failed request makes it unread again. */
    fun markRead(notificationId: String) {
        val state = _uiState.value
        val unread = state.notifications.any { it.id == notificationId && it.read_at == null }
        if (!unread || notificationId in state.locallyReadIds) return
        _uiState.update { it.copy(locallyReadIds = it.locallyReadIds + notificationId) }
        badgeManager.update((badgeManager.count.value - 1).coerceAtLeast(0))
        viewModelScope.launch {
            if (repository.markRead(notificationId) is ApiResult.Failure) {
                _uiState.update { it.copy(locallyReadIds = it.locallyReadIds - notificationId) }
                badgeManager.update(badgeManager.count.value + 1)
            }
        }
    }

    fun clearAll() {
        if (_uiState.value.isClearing) return
        _uiState.update { it.copy(isClearing = true, error = null) }
        viewModelScope.launch {
            when (val result = repository.clearAll()) {
                is ApiResult.Success -> {
                    pager.reset()
                    _uiState.update { it.copy(locallyReadIds = emptySet()) }
                    badgeManager.update(0)
                }
                is ApiResult.Failure -> _uiState.update { it.copy(error = result.error.toUserMessage()) }
            }
            _uiState.update { it.copy(isClearing = false) }
        }
    }

    /**
     * The realtime payload is the notification's data with its id, type and dates beside it; a
     * payload without id or type is dropped.
     */
    private fun broadcastNotification(payload: String): NotificationV1Dto? = runCatching {
        val fields = Json.parseToJsonElement(payload).jsonObject
        NotificationV1Dto(
            id = fields.getValue("id").jsonPrimitive.content,
            type = fields.getValue("type").jsonPrimitive.content,
            data = JsonObject(fields - BROADCAST_FIELDS),
            read_at = fields["read_at"]?.jsonPrimitive?.contentOrNull,
            created_at = fields["created_at"]?.jsonPrimitive?.contentOrNull,
        )
    }.getOrNull()

    private companion object {
        val BROADCAST_FIELDS = setOf("id", "type", "read_at", "created_at")
    }
}
