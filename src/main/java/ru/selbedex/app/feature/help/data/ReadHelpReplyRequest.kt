/*
 * Serializable wrapper for one reply_id, whose property name is used unchanged as the encoded key.
 */
package ru.selbedex.app.feature.help.data

import kotlinx.serialization.Serializable

@Serializable
data class ReadHelpReplyRequest(
    val reply_id: String,
)
