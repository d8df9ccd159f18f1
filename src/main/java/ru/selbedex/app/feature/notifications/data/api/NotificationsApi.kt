/*
 * Declares the Retrofit suspend endpoints used to fetch notifications, mark them read and register
 * a push token, with each response wrapped in ApiResponse.
 */
package ru.selbedex.app.feature.notifications.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.selbedex.app.core.network.ApiResponse
import ru.selbedex.app.feature.notifications.data.dto.FcmTokenRequestDto
import ru.selbedex.app.feature.notifications.data.dto.MarkReadRequestDto
import ru.selbedex.app.feature.notifications.data.dto.NotificationsPayloadDto

interface NotificationsApi {

    @GET("notifications")
    suspend fun getNotifications(): ApiResponse<NotificationsPayloadDto>

    /**
     * Both POST calls send their DTO as the request body through the configured converter and
     * return ApiResponse<Unit>, because no payload is read back.
     */
    @POST("notifications/read")
    suspend fun markNotificationsRead(@Body request: MarkReadRequestDto): ApiResponse<Unit>

    @POST("firebase-token")
    suspend fun registerFcmToken(@Body request: FcmTokenRequestDto): ApiResponse<Unit>
}
