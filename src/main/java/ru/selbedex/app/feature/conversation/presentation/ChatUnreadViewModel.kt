package ru.selbedex.app.feature.conversation.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository

/**
 * Keeps [ChatUnreadManager] filled for the signed-in user: the server's counts on sign-in and on
 * every socket reconnect, live messages from the other side in between.
 */
@HiltViewModel
class ChatUnreadViewModel @Inject constructor(
    private val repository: ConversationsRepository,
    private val sessionManager: SessionManager,
    webSocketManager: WebSocketManager,
    private val unreadManager: ChatUnreadManager,
) : ViewModel() {
    /** Unread chat messages over all conversations, for the chats tab badge. */
    val unreadCount: StateFlow<Int> = unreadManager.totalUnread

    private var refreshJob: Job? = null

    init {
        viewModelScope.launch {
            // A new user id means another account: its counts replace the old ones.
            sessionManager.currentUser.map { it.id }.distinctUntilChanged().collect { userId ->
                if (userId == null) {
                    refreshJob?.cancel()
                    unreadManager.clear()
                } else {
                    refresh()
                }
            }
        }
        viewModelScope.launch {
            webSocketManager.events.collect { event ->
                when (event) {
                    is RealtimeEvent.MessageCreated -> {
                        val me = sessionManager.currentUser.first().id ?: return@collect
                        if (event.message.sender_id == me) return@collect
                        if (!unreadManager.markIncoming(event.message.conversation_id)) refresh()
                    }
                    // Messages may have been missed while the socket was down.
                    RealtimeEvent.Reconnected -> refresh()
                    else -> Unit
                }
            }
        }
    }

    /** Fetches every conversation's count; a failure keeps the counts already shown. */
    fun refresh() {
        // Only the latest fetch may publish, so an older, slower answer can't overwrite it.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val result = repository.listAll()
            if (result is ApiResult.Success) unreadManager.sync(result.data)
        }
    }
}
