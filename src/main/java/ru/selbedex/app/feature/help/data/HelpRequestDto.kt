/*
 * Decoded help request; message, both reply flags and reply default to empty, false and null when
 * missing, while the other fields are required.
 */
package ru.selbedex.app.feature.help.data

import kotlinx.serialization.Serializable

@Serializable
data class HelpRequestDto(
    val id: String,
    val subject: String,
    val status: String,
    val created_at: String,
    val message: String = "",
    val has_reply: Boolean = false,
    val has_unread_reply: Boolean = false,
    val reply: HelpReplyDto? = null,
)
