/*
 * Retrofit call that GETs the dashboard for one role, sent as the role query parameter, with the
 * DashboardDto wrapped in ApiEnvelope.
 */
package ru.selbedex.app.feature.dashboard.data

import retrofit2.http.GET
import retrofit2.http.Query

import ru.selbedex.app.core.network.v1.ApiEnvelope

interface DashboardApi {
    @GET("dashboard")
    suspend fun get(
        @Query("role") role: String,
    ): ApiEnvelope<DashboardDto>
}
