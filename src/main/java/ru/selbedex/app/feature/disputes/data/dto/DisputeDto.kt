/*
 * Serializable dispute as the API returns it; snake_case JSON keys map to properties, and the task
 * and user references reuse the reviews feature's types under aliases.
 */
package ru.selbedex.app.feature.disputes.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.selbedex.app.feature.reviews.data.dto.ReviewTaskRef as DisputeTaskRef
import ru.selbedex.app.feature.reviews.data.dto.ReviewUserRef as DisputeUserRef

@Serializable
data class DisputeDto(
    val id: Long,
    @SerialName("task_id") val taskId: Long,
    val reason: String,
    val status: String,
    @SerialName("resolution_note") val resolutionNote: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("opened_by") val openedBy: DisputeUserRef,
    val task: DisputeTaskRef,
)
