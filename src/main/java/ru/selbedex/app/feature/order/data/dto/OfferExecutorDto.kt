/*
 * Serializable record of an executor's id and name; rating_avg and avatar become null when absent
 * from the input.
 */
package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OfferExecutorDto(
    val id: Long,
    val name: String,
    val rating_avg: Double? = null,
    val avatar: String? = null,
)
