package ru.selbedex.app.feature.conversation.data.dto

import kotlinx.serialization.Serializable

/**
 * One order chat in the conversation list. unread_count is the reader's own count of messages
 * from the other side that are not read yet.
 */
@Serializable
data class ConversationV1Dto(
    val id: Long,
    val order_id: String,
    val order_title: String = "",
    val participants: List<ConversationParticipantDto> = emptyList(),
    val last_message: ConversationLastMessageDto? = null,
    val last_message_at: String? = null,
    val unread_count: Int = 0,
)
