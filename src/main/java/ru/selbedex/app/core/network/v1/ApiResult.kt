/*
 * Runs a suspending request and wraps its value as Success, or any other exception, mapped by
 * ErrorHandler, as Failure.
 */
package ru.selbedex.app.core.network.v1

import java.util.concurrent.CancellationException

suspend inline fun <T> runV1ApiCall(
    errorHandler: ErrorHandler,
    request: suspend () -> T,
): ApiResult<T> =
    try {
        ApiResult.Success(request())
    } catch (cancellation: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming a Failure.
        throw cancellation
    } catch (throwable: Exception) {
        ApiResult.Failure(errorHandler.map(throwable))
    }
