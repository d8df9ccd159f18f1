/*
 * Shared repository that fetches the app configuration and returns a non-null DTO, filling in the
 * envelope's message where the payload has none.
 */
package ru.selbedex.app.feature.appconfig.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import ru.selbedex.app.feature.appconfig.data.api.AppConfigApi
import ru.selbedex.app.feature.appconfig.data.dto.AppConfigDto

@Singleton
class AppConfigRepository @Inject constructor(
    private val api: AppConfigApi
) {
    suspend fun get(): AppConfigDto {
        val resp = api.getAppConfig()
        // An absent payload becomes a default AppConfigDto instead of a failure; exceptions from
        // the API call still propagate to the caller.
        val dto = resp.data ?: AppConfigDto()
        // Fall back to the response-level message when the payload has none
        return if (dto.message == null && resp.message != null) {
            dto.copy(message = resp.message)
        } else {
            dto
        }
    }
}
