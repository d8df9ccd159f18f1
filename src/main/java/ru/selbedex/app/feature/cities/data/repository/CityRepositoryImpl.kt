/*
 * Keeps a Room cache of cities in step with the remote list. observeCities streams the stored
 * rows, mapped to UI models. refresh replaces those rows from the API. A mutex lets only one
 * refresh run at a time. A metadata row holding the last refresh time lets non-forced calls skip
 * the network.
 */
package ru.selbedex.app.feature.cities.data.repository

import androidx.room.withTransaction
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.feature.cities.data.api.CitiesApi
import ru.selbedex.app.feature.cities.data.local.CityCacheMetadataEntity
import ru.selbedex.app.feature.cities.data.local.CityDatabase
import ru.selbedex.app.feature.cities.data.local.CityEntity
import ru.selbedex.app.feature.profile.data.dto.CityV1Dto

class CityRepositoryImpl @Inject constructor(
    private val api: CitiesApi,
    private val database: CityDatabase
) : CityRepository {
    private val refreshMutex = Mutex()

    override fun observeCities(): Flow<List<CityUi>> =
        database.cityDao().observeAll().map { entities -> entities.map(::toUi) }

    override suspend fun refresh(force: Boolean) {
        refreshMutex.withLock {
            val lastRefresh = database.metadataDao().refreshedAt()
            // Non-forced calls return early if the last refresh was under an hour ago. For
            // example, a refresh 30 minutes earlier leaves the cache untouched.
            if (!force && lastRefresh != null && System.currentTimeMillis() - lastRefresh < CACHE_TTL_MILLIS) return

            val response = api.list()
            // An empty response keeps the old rows and the old timestamp.
            if (response.data.isEmpty()) return

            // Clear, insert and timestamp commit together, so a failure rolls back the clear.
            database.withTransaction {
                database.cityDao().clear()
                database.cityDao().insertAll(response.data.map(::toEntity))
                database.metadataDao().upsert(CityCacheMetadataEntity(refreshedAt = System.currentTimeMillis()))
            }
        }
    }

    private fun toEntity(value: CityV1Dto) = CityEntity(
        id = value.id,
        name = value.name,
        regionName = value.region_name,
        latitude = value.lat,
        longitude = value.lon
    )

    private fun toUi(value: CityEntity) = CityUi(
        id = value.id,
        name = value.name,
        regionName = value.regionName,
        lat = value.latitude,
        lon = value.longitude
    )

    private companion object {
        // One hour: 60 * 60 * 1000 = 3,600,000 ms.
        const val CACHE_TTL_MILLIS: Long = 60 * 60 * 1000
    }
}
