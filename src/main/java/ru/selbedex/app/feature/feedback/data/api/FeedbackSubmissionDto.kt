/*
 * Submission reply; id and next_available_at stay null when the JSON omits them.
 */
package ru.selbedex.app.feature.feedback.data.api

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackSubmissionDto(
    val id: Long? = null,
    val next_available_at: String? = null,
)
