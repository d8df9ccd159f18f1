/*
 * Serializable request to start an executor shift, with a required city_id and category_ids that
 * default to an empty list.
 */
package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class StartExecutorShiftRequest(
    val city_id: Long,
    val category_ids: List<Int> = emptyList(),
)
