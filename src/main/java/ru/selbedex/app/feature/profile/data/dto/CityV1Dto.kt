/*
 * Serializable city record whose region, coordinates and update time default to null when absent.
 */
package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CityV1Dto(
    val id: Long,
    val name: String,
    val region_name: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val updated_at: String? = null,
)
