/*
 * Sends a new dispute for an order through the API and turns the outcome into an ApiResult, so
 * callers get either success or a mapped failure rather than a thrown exception.
 */
package ru.selbedex.app.feature.dispute.data.repository

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.dispute.data.api.DisputesV1Api
import ru.selbedex.app.feature.dispute.data.dto.DisputeRequest

@Singleton
class DisputesV1Repository @Inject constructor(
    private val api: DisputesV1Api,
    private val errorHandler: ErrorHandler,
) {
    suspend fun create(orderId: String, subject: String, description: String): ApiResult<Unit> =
        try {
            // The response is not read; reaching the next line without an exception is what counts
            // as success.
            api.create(orderId, DisputeRequest(subject = subject, description = description))
            ApiResult.Success(Unit)
        } catch (cause: CancellationException) {
            // Coroutine cancellation must propagate instead of being reported as a failure.
            throw cause
        } catch (cause: Exception) {
            ApiResult.Failure(errorHandler.map(cause))
        }
}
