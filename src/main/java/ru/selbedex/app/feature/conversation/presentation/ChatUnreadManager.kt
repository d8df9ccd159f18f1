package ru.selbedex.app.feature.conversation.presentation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.selbedex.app.feature.conversation.data.dto.ConversationV1Dto

/**
 * App-wide unread chat counts, per conversation, for the chats tab badge and the order cards.
 * The server's counts come in through [sync]; live messages add to them through [markIncoming]
 * and reading a conversation clears it. A conversation on screen never counts as unread.
 */
@Singleton
class ChatUnreadManager @Inject constructor() {
    private class Unread(val orderId: String, val count: Int)

    private var unread: Map<Long, Unread> = emptyMap()
    private val visibleConversations = mutableSetOf<Long>()

    private val _unreadByOrder = MutableStateFlow<Map<String, Int>>(emptyMap())

    /** Unread messages by order id; orders without unread messages are absent. */
    val unreadByOrder: StateFlow<Map<String, Int>> = _unreadByOrder.asStateFlow()

    private val _totalUnread = MutableStateFlow(0)

    /** Unread messages over all conversations. */
    val totalUnread: StateFlow<Int> = _totalUnread.asStateFlow()

    /** Replaces every count by the server's list, which is the whole truth at that moment. */
    @Synchronized
    fun sync(conversations: List<ConversationV1Dto>) {
        publish(
            conversations.associate { conversation ->
                // The server may not have seen the read mark of a conversation on screen yet.
                val count = if (conversation.id in visibleConversations) 0 else conversation.unread_count
                conversation.id to Unread(conversation.order_id, count)
            },
        )
    }

    /**
     * Counts one new message from the other side. Returns false for a conversation not known yet
     * (opened after the last [sync]), whose order is unknown, so the caller fetches the list.
     */
    @Synchronized
    fun markIncoming(conversationId: Long): Boolean {
        val current = unread[conversationId] ?: return false
        if (conversationId in visibleConversations) return true
        publish(unread + (conversationId to Unread(current.orderId, current.count + 1)))
        return true
    }

    @Synchronized
    fun clearConversation(conversationId: Long) {
        val current = unread[conversationId] ?: return
        publish(unread + (conversationId to Unread(current.orderId, 0)))
    }

    /** Messages arriving while a conversation is visible are read at once and are not counted. */
    @Synchronized
    fun setConversationVisible(conversationId: Long, visible: Boolean) {
        if (visible) visibleConversations += conversationId else visibleConversations -= conversationId
    }

    /** Forgets everything, for a signed-out session. */
    @Synchronized
    fun clear() {
        visibleConversations.clear()
        publish(emptyMap())
    }

    private fun publish(value: Map<Long, Unread>) {
        unread = value
        _unreadByOrder.value = value.values
            .filter { it.count > 0 }
            .groupingBy { it.orderId }
            .fold(0) { sum, entry -> sum + entry.count }
        _totalUnread.value = value.values.sumOf { it.count }
    }
}
