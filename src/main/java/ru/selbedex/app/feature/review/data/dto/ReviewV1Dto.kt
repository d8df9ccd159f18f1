/*
 * Holds one review decoded with kotlinx.serialization, where id, rating and from_user are required
 * and absent optional fields default to null.
 */
package ru.selbedex.app.feature.review.data.dto

import kotlinx.serialization.Serializable

/**
 * Property names are used as the JSON keys unchanged, so they stay in snake_case.
 */
@Serializable
data class ReviewV1Dto(
    val id: Long,
    val rating: Int,
    val comment: String? = null,
    val status: String? = null,
    val created_at: String? = null,
    val moderated_at: String? = null,
    val published_at: String? = null,
    val moderation_comment: String? = null,
    val from_user: ReviewUserV1Dto,
    val to_user: ReviewUserV1Dto? = null
)
