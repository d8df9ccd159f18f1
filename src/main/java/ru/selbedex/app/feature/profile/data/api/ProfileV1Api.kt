/*
 * Declares the v1 Retrofit suspend endpoints for profile, password, avatar, active role, executor
 * shift, notification preferences and device registration, with each result wrapped in
 * ApiEnvelope. Several calls return a raw JsonElement, so the caller must read those payloads
 * itself instead of getting a typed DTO. Relative paths resolve against whichever base URL the
 * Retrofit instance uses.
 */
package ru.selbedex.app.feature.profile.data.api

import kotlinx.serialization.json.JsonElement
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.profile.data.dto.ActiveRoleV1Request
import ru.selbedex.app.feature.profile.data.dto.DeviceRequest
import ru.selbedex.app.feature.profile.data.dto.ExecutorShiftDto
import ru.selbedex.app.feature.profile.data.dto.NotificationPreferencesDto
import ru.selbedex.app.feature.profile.data.dto.NotificationPreferencesRequest
import ru.selbedex.app.feature.profile.data.dto.PasswordChangeV1Request
import ru.selbedex.app.feature.profile.data.dto.ProfileUpdateV1Request
import ru.selbedex.app.feature.profile.data.dto.StartExecutorShiftRequest
import ru.selbedex.app.feature.profile.data.dto.UserV1Dto

/** Профиль v1: пароль, аватар, активная роль, смена исполнителя, push-preferences и device. */
interface ProfileV1Api {
    @GET("profile")
    suspend fun profile(): ApiEnvelope<UserV1Dto>

    @PUT("profile")
    suspend fun update(@Body request: ProfileUpdateV1Request): ApiEnvelope<UserV1Dto>

    /**
     * This uses PUT on profile/password, whereas ProfileApi uses POST on profile/change-password.
     */
    @PUT("profile/password")
    suspend fun changePassword(@Body request: PasswordChangeV1Request): ApiEnvelope<JsonElement>

    /**
     * The part supplies its own field name, and the reply is a UserV1Dto rather than the
     * AvatarResponse that ProfileApi returns.
     */
    @Multipart
    @POST("profile/avatar")
    suspend fun uploadAvatar(@Part file: MultipartBody.Part): ApiEnvelope<UserV1Dto>

    @PATCH("profile/active-role")
    suspend fun updateActiveRole(@Body request: ActiveRoleV1Request): ApiEnvelope<JsonElement>

    /**
     * The current shift comes back as an untyped JsonElement, while starting a shift yields an
     * ExecutorShiftDto.
     */
    @GET("executor/shift")
    suspend fun executorShift(): ApiEnvelope<JsonElement>

    @POST("executor/shift/start")
    suspend fun startExecutorShift(@Body request: StartExecutorShiftRequest): ApiEnvelope<ExecutorShiftDto>

    /**
     * Stopping a shift sends no request body.
     */
    @POST("executor/shift/stop")
    suspend fun stopExecutorShift(): ApiEnvelope<JsonElement>

    @GET("profile/notification-preferences")
    suspend fun notificationPreferences(): ApiEnvelope<NotificationPreferencesDto>

    /**
     * Reading preferences returns a typed DTO, but the update returns only a raw JsonElement.
     */
    @PUT("profile/notification-preferences")
    suspend fun updateNotificationPreferences(@Body request: NotificationPreferencesRequest): ApiEnvelope<JsonElement>

    @POST("devices")
    suspend fun registerDevice(@Body request: DeviceRequest): ApiEnvelope<JsonElement>

    /**
     * A numeric Long id fills the {device} segment, for example 7 gives devices/7.
     */
    @DELETE("devices/{device}")
    suspend fun removeDevice(@Path("device") deviceId: Long): ApiEnvelope<JsonElement>
}
