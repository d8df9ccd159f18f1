/*
 * Models one review decoded from JSON, nesting references to both users and the task.
 */
package ru.selbedex.app.feature.reviews.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only comment may be missing or null; any other absent key makes decoding fail.
 */
@Serializable
data class ReviewDto(
    val id: Long,
    @SerialName("task_id") val taskId: Long,
    val rating: Int,
    val comment: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("from_user") val fromUser: ReviewUserRef,
    @SerialName("to_user") val toUser: ReviewUserRef,
    val task: ReviewTaskRef,
)
