/*
 * Holds a located address with its city and an optional region.
 */
package ru.selbedex.app.feature.cities.data

data class LocatedAddress(
    val address: String,
    val cityName: String,
    val region: String?,
)
