/*
 * Matches a located city to exactly one entry of a city list by trimmed, lowercased name with ё
 * read as е, using region only to break ties.
 */
package ru.selbedex.app.feature.cities.data

import java.util.Locale
import ru.selbedex.app.core.model.CityUi

private fun String.normalize(): String =
    trim().lowercase(Locale.ROOT).replace('ё', 'е')

fun matchLocatedCity(location: LocatedCity?, cities: List<CityUi>): CityUi? {
    if (location == null) return null
    val sameName = cities.filter { it.name.normalize() == location.name.normalize() }
    // Gives null when no city, or several cities, remain after each step.
    return sameName.singleOrNull()
        ?: sameName.filter { city ->
            !location.region.isNullOrBlank() &&
                city.regionName?.normalize() == location.region.normalize()
        }.singleOrNull()
}
