/*
 * Retrofit suspend endpoints that read feedback eligibility and post feedback; each reply comes
 * wrapped in ApiEnvelope.
 */
package ru.selbedex.app.feature.feedback.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import ru.selbedex.app.core.network.v1.ApiEnvelope

interface FeedbackApi {
    @GET("/api/feedback/status")
    suspend fun status(): ApiEnvelope<FeedbackStatusDto>

    /**
     * The caller supplies the Idempotency-Key value; this interface neither generates nor stores
     * it.
     */
    @POST("/api/feedback")
    suspend fun submit(
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body request: FeedbackSubmitRequest,
    ): ApiEnvelope<FeedbackSubmissionDto>
}
