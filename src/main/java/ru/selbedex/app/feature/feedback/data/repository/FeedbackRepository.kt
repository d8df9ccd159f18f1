/*
 * Fetches feedback status and submits feedback through FeedbackApi, wrapping each response's data
 * in ApiResult.Success and converting any other exception through errorHandler into
 * ApiResult.Failure; submission runs inside idempotencyKeys.execute, whose key the block sends
 * with the request.
 */
package ru.selbedex.app.feature.feedback.data.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.feedback.data.api.FeedbackApi
import ru.selbedex.app.feature.feedback.data.api.FeedbackStatusDto
import ru.selbedex.app.feature.feedback.data.api.FeedbackSubmissionDto
import ru.selbedex.app.feature.feedback.data.api.FeedbackSubmitRequest
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider

@Singleton
class FeedbackRepository @Inject constructor(
    private val api: FeedbackApi,
    private val errorHandler: ErrorHandler,
    private val idempotencyKeys: IdempotencyKeyProvider,
) {
    suspend fun status(): ApiResult<FeedbackStatusDto> = try {
        ApiResult.Success(api.status().data)
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Exception) {
        ApiResult.Failure(errorHandler.map(cause))
    }

    /**
     * Topic and message are joined with a newline to form execute's second argument, so resending
     * the same text gives execute identical arguments.
     */
    suspend fun submit(topic: String, message: String): ApiResult<FeedbackSubmissionDto> = try {
        ApiResult.Success(
            idempotencyKeys.execute("feedback", "$topic\n$message") { key ->
                api.submit(key, FeedbackSubmitRequest(topic, message)).data
            }
        )
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Exception) {
        ApiResult.Failure(errorHandler.map(cause))
    }
}
