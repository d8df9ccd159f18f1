/*
 * Body of the submit call; both fields are required because neither has a default.
 */
package ru.selbedex.app.feature.feedback.data.api

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackSubmitRequest(
    val topic: String,
    val message: String,
)
