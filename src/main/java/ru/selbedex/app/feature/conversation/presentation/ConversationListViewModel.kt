/*
 * Holds the conversation list screen's state and keeps it current. A PageLoader fetches pages from
 * the repository, keys items by id, and reports each change back. The view model turns each report
 * into one immutable UI state snapshot. Loading starts as soon as the view model is built, and it
 * runs again whenever the socket reports a new message or a reconnect.
 */
package ru.selbedex.app.feature.conversation.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.v1.PageLoader
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.conversation.data.dto.ConversationV1Dto
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository

@HiltViewModel
class ConversationListViewModel @Inject constructor(
    private val repository: ConversationsRepository,
    val sessionManager: SessionManager,
    webSocketManager: WebSocketManager,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ConversationListUiState())
    val uiState: StateFlow<ConversationListUiState> = _uiState.asStateFlow()
    /**
     * Each pager change replaces the whole UI state, copying only loading, items and error, so the
     * pager is the only writer of this flow.
     */
    val pager = PageLoader<ConversationV1Dto>(
        scope = viewModelScope,
        key = { it.id },
        request = { page -> repository.page(page) },
        onChanged = { state ->
            _uiState.value = ConversationListUiState(
                isLoading = state.loading,
                items = state.items,
                error = state.error,
            )
        },
    )

    init {
        load()
        // Reload the list whenever a new message arrives or the socket reconnects.
        viewModelScope.launch {
            // This collection lives as long as viewModelScope and stops when the view model is
            // cleared.
            webSocketManager.events.collect { event ->
                if (event is RealtimeEvent.MessageCreated || event is RealtimeEvent.Reconnected) {
                    load()
                }
            }
        }
    }

    /**
     * The first load and every socket-triggered reload both go through pager.refresh.
     */
    fun load() {
        pager.refresh()
    }
}
