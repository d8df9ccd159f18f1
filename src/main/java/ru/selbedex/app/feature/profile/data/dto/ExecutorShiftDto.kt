/*
 * Carries one executor shift decoded with kotlinx.serialization, with property names matching the
 * snake_case keys.
 */
package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be absent from input, but id, status and city_id are required.
 */
@Serializable
data class ExecutorShiftDto(
    val id: Long,
    val status: String,
    val started_at: String? = null,
    val finished_at: String? = null,
    val city_id: Long,
    val category_ids: List<Int> = emptyList(),
    val active_orders_count: Int = 0,
)
