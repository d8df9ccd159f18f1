/*
 * Eligibility reply; fields the JSON leaves out default to allowed, with no next time.
 */
package ru.selbedex.app.feature.feedback.data.api

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackStatusDto(
    val can_submit: Boolean = true,
    val next_available_at: String? = null,
)
