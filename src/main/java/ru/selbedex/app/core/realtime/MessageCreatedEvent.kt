package ru.selbedex.app.core.realtime

import kotlinx.serialization.Serializable

/**
 * A chat message as the `message.created` event carries it. Only the ids are required; the body,
 * read mark and time may be absent and decode as null.
 */
@Serializable
data class MessageCreatedEvent(
    val id: Long,
    val conversation_id: Long,
    val sender_id: Long,
    val body: String? = null,
    val read_at: String? = null,
    val created_at: String? = null,
)

/**
 * The `message.created` payload when the server wraps the message under `message`;
 * [WebSocketManager] falls back to a bare [MessageCreatedEvent] otherwise.
 */
@Serializable
internal data class MessageCreatedPayload(
    val message: MessageCreatedEvent,
)
