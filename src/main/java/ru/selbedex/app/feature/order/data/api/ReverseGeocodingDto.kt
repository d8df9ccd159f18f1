/*
 * The reverse-geocoding result: an address and its coordinates. The city is optional and is null
 * when absent.
 */
package ru.selbedex.app.feature.order.data.api

import kotlinx.serialization.Serializable
import ru.selbedex.app.feature.profile.data.dto.CityV1Dto

@Serializable
data class ReverseGeocodingDto(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val city: CityV1Dto? = null,
)
