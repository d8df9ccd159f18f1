/*
 * Holds a resolved address and city, with optional region and reverse-geocoding response.
 */
package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.api.ReverseGeocodingDto

internal data class ResolvedOrderAddress(
    val address: String,
    val cityName: String,
    val region: String? = null,
    val server: ReverseGeocodingDto? = null,
)
