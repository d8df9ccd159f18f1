/*
 * Declares a source of cities: a stream of stored cities and a refresh on demand.
 */
package ru.selbedex.app.feature.cities.data.repository

import kotlinx.coroutines.flow.Flow
import ru.selbedex.app.core.model.CityUi

interface CityRepository {
    fun observeCities(): Flow<List<CityUi>>
    suspend fun refresh(force: Boolean = false)
}
