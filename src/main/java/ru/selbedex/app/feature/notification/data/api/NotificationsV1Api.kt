/*
 * Retrofit endpoints for notifications: a paged list, marking one as read, and deleting all. Each
 * reply is wrapped in ApiEnvelope, and the two actions return untyped JsonElement payloads.
 */
package ru.selbedex.app.feature.notification.data.api

import kotlinx.serialization.json.JsonElement
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.notification.data.dto.NotificationV1Dto

interface NotificationsV1Api {
  @GET("notifications")
  suspend fun list(@Query("page") page: Int? = null): ApiEnvelope<List<NotificationV1Dto>>

  @POST("notifications/{notification}/read")
  suspend fun markRead(@Path("notification") notificationId: String): ApiEnvelope<JsonElement>

  @DELETE("notifications")
  suspend fun clearAll(): ApiEnvelope<JsonElement>
}
