package ru.selbedex.app.feature.conversation.data.dto

import kotlinx.serialization.Serializable

/**
 * One chat message as the v1 API renders it. The ids are required; a missing body, read mark or
 * time decodes as null, like the realtime [ru.selbedex.app.core.realtime.MessageCreatedEvent].
 */
@Serializable
data class MessageV1Dto(
    val id: Long,
    val conversation_id: Long,
    val sender_id: Long,
    val body: String? = null,
    val read_at: String? = null,
    val created_at: String? = null,
)
