/*
 * Retrofit endpoint that fetches the app configuration with a GET to the relative path app,
 * wrapped in ApiResponse.
 */
package ru.selbedex.app.feature.appconfig.data.api

import retrofit2.http.GET
import ru.selbedex.app.core.network.ApiResponse
import ru.selbedex.app.feature.appconfig.data.dto.AppConfigDto

/** Конфигурация приложения. */
interface AppConfigApi {
    @GET("app")
    suspend fun getAppConfig(): ApiResponse<AppConfigDto>
}
