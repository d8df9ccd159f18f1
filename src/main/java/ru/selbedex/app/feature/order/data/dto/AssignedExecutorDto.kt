/*
 * Carries an assigned executor's identity, rating and completed-order count for serialization.
 */
package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

/**
 * Property names serve as the JSON keys, and a missing avatar decodes as null.
 */
@Serializable
data class AssignedExecutorDto(
    val id: Long,
    val name: String,
    val avatar: String? = null,
    val rating_avg: Double,
    val completed_orders_count: Int
)
