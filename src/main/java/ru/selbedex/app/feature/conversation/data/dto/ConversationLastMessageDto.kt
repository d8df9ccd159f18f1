/*
 * Last-message preview of a conversation. When decoding, only sender_id is required, and body and
 * created_at default to null.
 */
package ru.selbedex.app.feature.conversation.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConversationLastMessageDto(
    val body: String? = null,
    val sender_id: Long,
    val created_at: String? = null,
)
