/*
 * Retrofit endpoint listing cities, optionally filtered by q; Retrofit omits the parameter when
 * the query is null.
 */
package ru.selbedex.app.feature.cities.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.profile.data.dto.CityV1Dto

interface CitiesApi {

    @GET("cities")
    suspend fun list(
        @Query("q") query: String? = null,
    ): ApiEnvelope<List<CityV1Dto>>
}
