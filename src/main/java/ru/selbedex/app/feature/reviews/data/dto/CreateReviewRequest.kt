/*
 * Serializable request body for posting a rating with an optional comment.
 */
package ru.selbedex.app.feature.reviews.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateReviewRequest(
    val rating: Int,
    val comment: String? = null
)
