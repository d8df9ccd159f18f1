/*
 * Turns exceptions from network calls into AppError values. I/O failures become Network. Retrofit
 * HTTP errors are sorted by status code, taking their detail from a JSON problem body. Anything
 * else becomes Unknown with the exception message.
 */
package ru.selbedex.app.core.network.v1

import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import retrofit2.HttpException

@Singleton
class ErrorHandler @Inject constructor(
    private val json: Json,
) {
    fun map(throwable: Throwable): AppError =
        when (throwable) {
            is IOException -> AppError.Network("Network connection is unavailable.")
            is HttpException -> httpError(throwable)
            else -> AppError.Unknown(throwable.message ?: "Unexpected error.")
        }

    private fun httpError(exception: HttpException): AppError {
        val problem =
            exception.response()?.errorBody()?.string()?.let {
                // A body that fails to decode yields null here rather than throwing, so the
                // code-based fallback detail is used.
                runCatching { json.decodeFromString<ProblemDetails>(it) }.getOrNull()
            }
        // For example, a 503 with no parsable body gives Server("Request failed (503).").
        val detail = problem?.detail ?: "Request failed (${exception.code()})."
        return when (exception.code()) {
            401 -> AppError.Unauthorized
            403 -> AppError.Forbidden
            404 -> AppError.NotFound
            409, 429 -> AppError.Conflict(detail)
            // Only a 422 carries per-field errors from the problem body.
            422 -> AppError.Validation(problem?.errors ?: emptyMap(), detail)
            in 500..599 -> AppError.Server(detail)
            else -> AppError.Unknown(detail)
        }
    }
}
