package ru.selbedex.app.feature.conversation.presentation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.selbedex.app.feature.conversation.data.dto.ConversationV1Dto

class ChatUnreadManagerTest {
    @Test
    fun `counts by order, skips the conversation on screen and clears what is read`() {
        val unread = ChatUnreadManager()
        // Counts are keyed by order id, and a conversation with no unread messages is left out of
        // the map.
        unread.sync(listOf(ConversationV1Dto(1, "a", unread_count = 2), ConversationV1Dto(2, "b")))
        assertEquals(mapOf("a" to 2), unread.unreadByOrder.value)

        // One incoming message adds 1 to its order, and the total sums all orders: 2 + 1 = 3.
        unread.markIncoming(2)
        assertEquals(mapOf("a" to 2, "b" to 1) to 3, unread.unreadByOrder.value to unread.totalUnread.value)
        // A conversation opened after the last sync has no known order: the caller fetches the list.
        assertFalse(unread.markIncoming(3))

        // While conversation 1 is on screen, incoming messages don't count for it, and the next
        // sync does not bring back its count of 3.
        unread.setConversationVisible(1, true)
        unread.markIncoming(1)
        unread.clearConversation(1)
        unread.sync(listOf(ConversationV1Dto(1, "a", unread_count = 3), ConversationV1Dto(2, "b", unread_count = 1)))
        assertEquals(mapOf("b" to 1) to 1, unread.unreadByOrder.value to unread.totalUnread.value)

        unread.setConversationVisible(1, false)
        // Once hidden, an incoming message counts again, starting from 1 after the clear.
        unread.markIncoming(1)
        // Clearing removes the order's entry from the map instead of leaving a 0.
        unread.clearConversation(2)
        assertEquals(mapOf("a" to 1) to 1, unread.unreadByOrder.value to unread.totalUnread.value)
    }
}
