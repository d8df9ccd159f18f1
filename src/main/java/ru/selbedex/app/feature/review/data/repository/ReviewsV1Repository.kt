/*
 * Wraps each review API call so it returns an ApiResult instead of throwing. A completed call
 * yields Success, and any other exception is mapped to Failure by the error handler. Coroutine
 * cancellation is rethrown so the caller's scope still stops.
 */
package ru.selbedex.app.feature.review.data.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.review.data.api.ReviewsV1Api
import ru.selbedex.app.feature.review.data.dto.ReviewRequest
import ru.selbedex.app.feature.review.data.dto.ReviewV1Dto

@Singleton
class ReviewsV1Repository @Inject constructor(
    private val api: ReviewsV1Api,
    private val errorHandler: ErrorHandler,
) {

    suspend fun create(assignmentId: Long, rating: Int, comment: String?): ApiResult<Unit> = try {
        // A rating outside 1 to 5, such as 0 or 6, throws here inside the try, so no request is
        // sent and the caller gets a mapped Failure.
        require(rating in 1..5) { "Rating must be from 1 to 5." }
        // A blank or whitespace-only comment is sent as null rather than as empty text.
        api.create(assignmentId, ReviewRequest(rating = rating, comment = comment?.takeIf { it.isNotBlank() }))
        ApiResult.Success(Unit)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: Exception) {
        ApiResult.Failure(errorHandler.map(exception))
    }

    suspend fun incoming(role: String): ApiResult<List<ReviewV1Dto>> = try {
        ApiResult.Success(api.incoming(role).data)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: Exception) {
        ApiResult.Failure(errorHandler.map(exception))
    }

    suspend fun forUser(userId: Long, role: String): ApiResult<List<ReviewV1Dto>> = try {
        ApiResult.Success(api.forUser(userId, role).data)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: Exception) {
        ApiResult.Failure(errorHandler.map(exception))
    }
}
