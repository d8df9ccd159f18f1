/*
 * Retrofit declarations for the review endpoints, each a suspend call whose payload arrives
 * wrapped in ApiEnvelope. Posting a review targets an assignment, while the two reads return
 * review lists filtered by a role string sent as a query parameter.
 */
package ru.selbedex.app.feature.review.data.api

import kotlinx.serialization.json.JsonElement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.review.data.dto.ReviewRequest
import ru.selbedex.app.feature.review.data.dto.ReviewV1Dto

interface ReviewsV1Api {

    /**
     * The assignment id fills the {assignment} path segment and the request goes as the body; the
     * reply payload stays an untyped JsonElement for callers to interpret.
     */
    @POST("assignments/{assignment}/reviews")
    suspend fun create(@Path("assignment") assignmentId: Long, @Body request: ReviewRequest): ApiEnvelope<JsonElement>

    /** Reviews for the given user, filtered by role. */
    @GET("users/{user}/reviews")
    suspend fun forUser(@Path("user") userId: Long, @Query("role") role: String): ApiEnvelope<List<ReviewV1Dto>>

    /** Incoming reviews, filtered by role. */
    @GET("reviews/incoming")
    suspend fun incoming(@Query("role") role: String): ApiEnvelope<List<ReviewV1Dto>>
}
