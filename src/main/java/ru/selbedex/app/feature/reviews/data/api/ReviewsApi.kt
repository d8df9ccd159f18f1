/*
 * Retrofit endpoints for reviews: posting a review on a task, and fetching incoming and own
 * reviews as paginated lists wrapped in ApiResponse.
 */
package ru.selbedex.app.feature.reviews.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.selbedex.app.core.network.ApiResponse
import ru.selbedex.app.core.network.model.Pagination
import ru.selbedex.app.feature.reviews.data.dto.CreateReviewRequest
import ru.selbedex.app.feature.reviews.data.dto.ReviewDto

interface ReviewsApi {
    
    /**
     * The taskId fills the {task} path segment.
     */
    @POST("tasks/{task}/reviews")
    suspend fun createReview(
        @Path("task") taskId: Long,
        @Body request: CreateReviewRequest
    ): ApiResponse<ReviewDto>
    
    /**
     * No page parameters are sent, so the server's default page is returned.
     */
    @GET("reviews/incoming")
    suspend fun getIncomingReviews(): ApiResponse<Pagination<ReviewDto>>
    
    @GET("reviews/my")
    suspend fun getMyReviews(): ApiResponse<Pagination<ReviewDto>>
}
