/*
 * Holds one immutable snapshot of a single conversation screen. The defaults describe a screen
 * that is loading, with no conversation, no messages, an empty draft and sending disabled.
 */
package ru.selbedex.app.feature.conversation.presentation

import ru.selbedex.app.feature.conversation.data.dto.MessageV1Dto

data class ConversationUiState(
    val isLoading: Boolean = true,
    val conversationId: Long? = null,
    val messages: List<MessageV1Dto> = emptyList(),
    val canSend: Boolean = false,
    val orderUpdatedAt: String? = null,
    val draft: String = "",
    val isSending: Boolean = false,
    val hasLoaded: Boolean = false,
    val error: String? = null,
)
