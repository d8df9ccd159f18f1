package ru.selbedex.app.feature.cities.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.cities.data.LocatedCity
import ru.selbedex.app.feature.cities.data.api.CitiesApi
import ru.selbedex.app.feature.cities.data.local.CityCacheMetadataEntity
import ru.selbedex.app.feature.cities.data.matchLocatedCity
import ru.selbedex.app.feature.cities.di.CityDatabaseModule
import ru.selbedex.app.feature.profile.data.dto.CityV1Dto

/** The city cache: Room's cities.db behind CityRepositoryImpl, and finding a located city in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityRepositoryImplTest {
    private val database = CityDatabaseModule.provideCityDatabase(ApplicationProvider.getApplicationContext())
    /**
     * The fake API returns whatever this holds at call time, so a test can swap it between
     * refreshes. Both Кировск entries share a name but not a region, and Орел has no coordinates.
     */
    private var answer = listOf(
        CityV1Dto(5, "Кировск", "Мурманская область", 67.6, 33.7),
        CityV1Dto(7, "Орел", "Орловская область"),
        CityV1Dto(4, "Кировск", "Ленинградская область"),
        CityV1Dto(1, "Абакан", "Республика Хакасия", 53.7, 91.4),
    )
    /**
     * Counts calls that reach the API, so the test can tell a served-from-cache refresh from a
     * real fetch.
     */
    private var fetches = 0
    private val repository = CityRepositoryImpl(
        object : CitiesApi {
            override suspend fun list(query: String?): ApiEnvelope<List<CityV1Dto>> {
                fetches++
                return ApiEnvelope(answer)
            }
        },
        database,
    )

    @After
    fun close() = database.close()

    private suspend fun cachedIds() = repository.observeCities().first().map { it.id }

    @Test
    fun `the list is fetched once an hour unless forced, and an empty answer keeps the cache`() = runBlocking {
        repository.refresh()
        // This is within the hour of the first refresh, so it is served from the cache and the
        // count stays at 1.
        repository.refresh()
        assertEquals(1, fetches)
        repository.refresh(force = true)
        assertEquals(2, fetches)

        answer = emptyList()
        // The fetch happens and is counted (3), but the cache keeps all four cities instead of
        // being emptied.
        repository.refresh(force = true)
        assertEquals(3 to listOf(1L, 4L, 5L, 7L), fetches to cachedIds())

        // An hour after the last write the cache is stale, and a new list replaces the old one.
        database.metadataDao().upsert(CityCacheMetadataEntity(refreshedAt = System.currentTimeMillis() - 61 * 60_000))
        answer = listOf(CityV1Dto(9, "Тюмень", "Тюменская область"))
        repository.refresh()
        // Only 9 is left, so a stale refresh replaces the cached rows rather than merging into
        // them.
        assertEquals(4 to listOf(9L), fetches to cachedIds())
    }

    @Test
    fun `cached cities come by name then id, and a located city is found only when it is unambiguous`() = runBlocking {
        repository.refresh()
        val cities = repository.observeCities().first()
        // Sorted by name, then by id: Абакан, Кировск 4, Кировск 5, Орел.
        assertEquals(listOf(1L, 4L, 5L, 7L), cities.map { it.id })
        assertEquals("Абакан (Республика Хакасия)" to (53.7 to 91.4), cities[0].displayName to (cities[0].lat to cities[0].lon))

        // The name match ignores case, and the region picks one of the two Кировск entries.
        assertEquals(5L, matchLocatedCity(LocatedCity("кировск", "Мурманская область"), cities)?.id)
        // Two cities match the name and no region is given, so the result is null rather than a
        // guess.
        assertNull(matchLocatedCity(LocatedCity("Кировск", null), cities))
        // Only one city is Орел, and "Орёл" still finds it, so ё and е match alike.
        assertEquals(7L, matchLocatedCity(LocatedCity("Орёл", null), cities)?.id)
    }
}
