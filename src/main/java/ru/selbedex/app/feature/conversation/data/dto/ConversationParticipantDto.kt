/*
 * Conversation participant. When decoding, id and name must be present, and avatar may be absent.
 */
package ru.selbedex.app.feature.conversation.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConversationParticipantDto(
    val id: Long,
    val name: String,
    val avatar: String? = null,
)
