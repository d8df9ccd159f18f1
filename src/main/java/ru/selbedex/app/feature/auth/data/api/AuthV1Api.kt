package ru.selbedex.app.feature.auth.data.api

import kotlinx.serialization.json.JsonElement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.auth.data.dto.AuthV1SessionDto
import ru.selbedex.app.feature.auth.data.dto.EmailVerificationRequest
import ru.selbedex.app.feature.auth.data.dto.LoginRequest
import ru.selbedex.app.feature.auth.data.dto.RegisterV1Request
import ru.selbedex.app.feature.auth.data.dto.RegisterV1ResponseDto
import ru.selbedex.app.feature.profile.data.dto.UserV1Dto

/** Авторизация v1: регистрация, вход, подтверждение email, текущий пользователь и выход. */
interface AuthV1Api {
    /**
     * A new account usually answers without a session (verification_required), so every field of
     * the response may be missing.
     */
    @POST("auth/register")
    suspend fun register(@Body request: RegisterV1Request): ApiEnvelope<RegisterV1ResponseDto>

    /**
     * The answer is the same session envelope as verifyEmail; a successful sign-in carries the
     * session.
     */
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): ApiEnvelope<AuthV1SessionDto>

    /** A correct code verifies the address and opens a session at once. */
    @POST("auth/email/verify")
    suspend fun verifyEmail(@Body request: EmailVerificationRequest): ApiEnvelope<AuthV1SessionDto>

    /** Sends a new code; the request carries the email only. */
    @POST("auth/email/resend")
    suspend fun resendEmail(@Body request: EmailVerificationRequest): ApiEnvelope<JsonElement>

    /**
     * Returns the user in the profile feature's v1 shape, not the older UserDto with its role or
     * roles choice.
     */
    @GET("auth/me")
    suspend fun me(): ApiEnvelope<UserV1Dto>

    /**
     * The data is kept as raw JSON, so any shape the server sends still decodes.
     */
    @POST("auth/logout")
    suspend fun logout(): ApiEnvelope<JsonElement>
}
