/*
 * Drives a single conversation screen by keeping one UI state flow that merges paged message
 * history, messages pushed over the websocket, the saved draft and whether the linked order still
 * allows sending. `load` must be called first: it sets the conversation id, subscribes under this
 * instance's owner token, refreshes the pager and the order, and marks the conversation read.
 * Realtime events collected in `init` are dropped until a conversation id exists. Both merge paths
 * remove duplicates by message id and sort by id. `setVisible` decides whether incoming messages
 * play a sound and get marked read, and `onCleared` releases the subscription.
 */
package ru.selbedex.app.feature.conversation.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.PageLoader
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.core.notifications.ChatMessageSound
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.core.realtime.isNewerThan
import ru.selbedex.app.feature.conversation.data.dto.MessageV1Dto
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository
import ru.selbedex.app.feature.order.data.repository.OrdersRepository

@HiltViewModel
class ConversationViewModel @Inject constructor(
    private val repository: ConversationsRepository,
    private val ordersRepository: OrdersRepository,
    private val webSocketManager: WebSocketManager,
    private val sessionManager: SessionManager,
    private val chatMessageSound: ChatMessageSound,
    private val chatUnreadManager: ChatUnreadManager,
    private val savedState: SavedStateHandle,
) : ViewModel() {
    /**
     * The draft is restored from the `SavedStateHandle` key "draft", which `updateDraft` writes on
     * every edit, so text survives state restoration.
     */
    private val _uiState = MutableStateFlow(
        ConversationUiState(draft = savedState["draft"] ?: ""),
    )
    val uiState: StateFlow<ConversationUiState> = _uiState.asStateFlow()
    /**
     * A random token per instance, passed to both subscribe and unsubscribe, so releasing this
     * screen's subscription names only this owner.
     */
    private val subscriptionOwner = UUID.randomUUID().toString()
    private var orderId: String? = null
    private var orderJob: Job? = null
    private var visible = false
    /**
     * Messages appended from the websocket or from `send` since the conversation last changed;
     * they are kept apart so each pager update can merge them back in.
     */
    private var liveMessages: List<MessageV1Dto> = emptyList()
    /**
     * The request calls `requireNotNull` on `conversationId`, so a page fetch before `load` throws
     * `IllegalArgumentException`.
     */
    val pager = PageLoader(
        scope = viewModelScope,
        key = MessageV1Dto::id,
        request = { page -> repository.messagesPage(requireNotNull(_uiState.value.conversationId), page) },
        onChanged = { pageState ->
            _uiState.update {
                // Messages received live are merged in so a page reload doesn't drop them.
                val fetched = pageState.items + liveMessages
                // `isLoading` is true only while nothing is shown yet. `hasLoaded` latches true
                // once a load ends without error and `nextPage` isn't 1. Example: page ids [5, 3]
                // plus live [6, 5] become [3, 5, 6].
                it.copy(
                isLoading = pageState.loading && pageState.items.isEmpty(),
                hasLoaded = it.hasLoaded || (!pageState.loading && pageState.error == null && pageState.nextPage != 1),
                error = pageState.error,
                messages = fetched
                    .distinctBy { message -> message.id }
                    .sortedBy { message -> message.id },
                )
            }
        },
    )

    init {
        viewModelScope.launch {
            webSocketManager.events.collect { event ->
                val conversationId = _uiState.value.conversationId ?: return@collect
                when (event) {
                    is RealtimeEvent.MessageCreated -> {
                        if (event.message.conversation_id != conversationId) return@collect
                        // This is checked before appending, so a message that `send` already added
                        // does not play the sound again when its websocket copy arrives.
                        val alreadyKnown = _uiState.value.messages.any { it.id == event.message.id }
                        appendMessage(
                            MessageV1Dto(
                                id = event.message.id,
                                conversation_id = event.message.conversation_id,
                                sender_id = event.message.sender_id,
                                body = event.message.body,
                                read_at = event.message.read_at,
                                created_at = event.message.created_at,
                            ),
                        )
                        if (
                            visible &&
                            !alreadyKnown &&
                            event.message.sender_id != sessionManager.currentUser.first().id
                        ) {
                            chatMessageSound.play()
                        }
                        // Every matching message marks the conversation read while visible,
                        // including the user's own.
                        if (visible) markRead(conversationId)
                    }
                    is RealtimeEvent.ConversationSubscribed -> {
                        // Reloads history once the server confirms the subscription, picking up
                        // messages sent before it took effect.
                        if (event.conversationId == conversationId) pager.refresh()
                    }
                    is RealtimeEvent.Reconnected -> refreshOrder()
                    is RealtimeEvent.OrderUpdated -> {
                        // Updates for other orders are ignored, and so are stale ones that are not
                        // newer than the stored `orderUpdatedAt`. `canSend` is false for closed
                        // statuses.
                        if (
                            event.order.order.id == orderId &&
                            event.order.order.updated_at.isNewerThan(_uiState.value.orderUpdatedAt)
                        ) {
                            _uiState.update {
                                it.copy(
                                    orderUpdatedAt = event.order.order.updated_at,
                                    canSend = event.order.order.status !in CLOSED,
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Called before `load`, this only stores the flag; `load` applies it to the unread manager
     * later.
     */
    fun setVisible(value: Boolean) {
        visible = value
        val conversationId = _uiState.value.conversationId ?: return
        chatUnreadManager.setConversationVisible(conversationId, value)
        if (value) markRead(conversationId)
    }

    /**
     * `orderId` defaults to the current value, so reloading without one keeps the existing order
     * link.
     */
    fun load(conversationId: Long, orderId: String? = this.orderId) {
        // The live buffer is reset only when switching conversations; reloading the same id keeps
        // received messages.
        if (_uiState.value.conversationId != conversationId) liveMessages = emptyList()
        // Releases visibility and the socket subscription of the previous conversation, if it
        // differs.
        _uiState.value.conversationId?.takeIf { it != conversationId }?.let {
            chatUnreadManager.setConversationVisible(it, false)
            webSocketManager.unsubscribeConversation(it, subscriptionOwner)
        }
        this.orderId = orderId
        _uiState.update { it.copy(conversationId = conversationId, error = null) }
        chatUnreadManager.setConversationVisible(conversationId, visible)
        webSocketManager.subscribeConversation(conversationId, subscriptionOwner)
        pager.refresh()
        refreshOrder()
        markRead(conversationId)
    }

    private fun refreshOrder() {
        // The earlier fetch is cancelled so its late response cannot overwrite a newer one. With
        // no order id, `canSend` keeps its current value.
        orderJob?.cancel()
        val loadedOrderId = orderId ?: return
        orderJob = viewModelScope.launch {
            when (val result = ordersRepository.get(loadedOrderId)) {
                is ApiResult.Success -> _uiState.update {
                    // This timestamp becomes the baseline that later websocket order updates must
                    // beat.
                    it.copy(
                        canSend = result.data.status !in CLOSED,
                        orderUpdatedAt = result.data.updated_at,
                    )
                }
                is ApiResult.Failure -> _uiState.update { it.copy(error = result.error.toUserMessage()) }
            }
        }
    }

    fun updateDraft(value: String) {
        savedState["draft"] = value
        _uiState.update { it.copy(draft = value, error = null) }
    }

    fun send() {
        val state = _uiState.value
        val conversationId = state.conversationId ?: return
        // Sending is skipped while a send is in flight, when the order is closed, or when the
        // draft is blank.
        if (state.isSending || !state.canSend || state.draft.isBlank()) return
        _uiState.update { it.copy(isSending = true, error = null) }
        viewModelScope.launch {
            try {
                // The snapshot taken before launch is sent trimmed, so edits made during the
                // request are not included.
                when (val result = repository.send(conversationId, state.draft.trim())) {
                    is ApiResult.Success -> {
                        appendMessage(result.data)
                        // The draft is cleared only if the user hasn't typed since sending;
                        // otherwise the newer text stays.
                        if (_uiState.value.draft == state.draft) updateDraft("")
                    }
                    is ApiResult.Failure -> _uiState.update { it.copy(error = result.error.toUserMessage()) }
                }
            } finally {
                // Runs on success, failure and cancellation, so the send button can't stay locked.
                _uiState.update { it.copy(isSending = false) }
            }
        }
    }

    fun markRead(conversationId: Long) {
        // The local unread count clears at once; the server call's result is ignored.
        chatUnreadManager.clearConversation(conversationId)
        viewModelScope.launch {
            repository.markRead(conversationId)
        }
    }

    private fun appendMessage(message: MessageV1Dto) {
        // When ids repeat, `distinctBy` keeps the first copy, so an existing entry is not
        // replaced.
        liveMessages = (liveMessages + message).distinctBy { it.id }
        _uiState.update {
            it.copy(
                messages = (it.messages + message)
                    .distinctBy { item -> item.id }
                    .sortedBy { item -> item.id },
            )
        }
    }

    override fun onCleared() {
        // Mirrors the release step in `load` for the current conversation.
        _uiState.value.conversationId?.let {
            chatUnreadManager.setConversationVisible(it, false)
            webSocketManager.unsubscribeConversation(it, subscriptionOwner)
        }
        super.onCleared()
    }

    private companion object {
        /**
         * Order statuses that disable sending, checked both on fetch and on websocket updates.
         */
        val CLOSED = setOf("completed", "cancelled")
    }
}
