/*
 * Renders the element at an index as a chat bubble, flagged as mine when its sender_id equals
 * currentUserId. A null currentUserId matches no message with a non-null sender.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.selbedex.app.feature.conversation.data.dto.MessageV1Dto

private class ChatMessagesListItem(
    private val items: List<*>,
    private val currentUserId: Long?,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the element is not a MessageV1Dto.
        val message = items[index] as MessageV1Dto
        ChatMessageBubble(
            message = message,
            mine = message.sender_id == currentUserId,
        )
    }
}
