/*
 * Carries one executor's assignment to an order, decoded with kotlinx.serialization along with the
 * nested executor, timestamps, outcome and review state.
 */
package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present in the input or decoding fails.
 */
@Serializable
data class AssignmentDto(
    val id: Long,
    val order_id: String,
    val executor_id: Long,
    val offer_id: Long,
    val executor: AssignedExecutorDto,
    val assigned_at: String? = null,
    val finished_at: String? = null,
    val outcome: String? = null,
    val customer_review_submitted: Boolean = false,
    val executor_review_submitted: Boolean = false,
    val customer_review_status: String? = null,
    val executor_review_status: String? = null,
)
