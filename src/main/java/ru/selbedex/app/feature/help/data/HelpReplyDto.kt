/*
 * Serializable record holding a reply's id, message text and creation-time string.
 */
package ru.selbedex.app.feature.help.data

import kotlinx.serialization.Serializable

@Serializable
data class HelpReplyDto(
    val id: String,
    val message: String,
    val created_at: String,
)
