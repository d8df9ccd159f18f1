/*
 * Request body with the subject and message for a new help request.
 */
package ru.selbedex.app.feature.help.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateHelpRequest(
    val subject: String,
    val message: String
)
