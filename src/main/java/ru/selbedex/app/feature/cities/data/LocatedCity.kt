/*
 * Carries a city name, optional region and optional coordinates, defaulting to null.
 */
package ru.selbedex.app.feature.cities.data

data class LocatedCity(
    val name: String,
    val region: String?,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
