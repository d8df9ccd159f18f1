/*
 * A Retrofit call that turns a latitude and longitude into an address, wrapped in ApiEnvelope.
 */
package ru.selbedex.app.feature.order.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope

interface GeocodingApi {
    @GET("geocoding/reverse")
    suspend fun reverse(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
    ): ApiEnvelope<ReverseGeocodingDto>
}
