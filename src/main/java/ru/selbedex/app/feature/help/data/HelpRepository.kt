/*
 * Wraps the help-request API so each call returns an ApiResult through safeCall, which maps errors
 * with the error handler. Create gets its key from the idempotency provider, and read checks the
 * raw HTTP status itself.
 */
package ru.selbedex.app.feature.help.data

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider

@Singleton
class HelpRepository @Inject constructor(
    private val api: HelpApi,
    private val errors: ErrorHandler,
    private val keys: IdempotencyKeyProvider,
) {
    suspend fun list(page: Int): ApiResult<ApiEnvelope<List<HelpRequestDto>>> =
        safeCall { api.list(page) }

    suspend fun get(id: String): ApiResult<HelpRequestDto> =
        safeCall { api.get(id).data }

    suspend fun create(subject: String, message: String): ApiResult<HelpRequestDto> =
        safeCall {
            // The key is requested for this scope plus the subject and message joined by a
            // newline, and is then passed as the first argument of the create call.
            keys.execute("help-request:create", "$subject\n$message") { key ->
                api.create(key, CreateHelpRequest(subject, message)).data
            }
        }

    suspend fun read(id: String, replyId: String): ApiResult<Unit> =
        safeCall {
            val response = api.read(id, ReadHelpReplyRequest(replyId))
            // Without this check a non-2xx reply would come back as success; safeCall maps the
            // thrown HttpException to a failure.
            if (!response.isSuccessful) throw HttpException(response)
            Unit
        }

    // Cancellation is rethrown; any other exception is mapped to a failure result.
    private inline fun <T> safeCall(block: () -> T): ApiResult<T> =
        try {
            ApiResult.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(errors.map(e))
        }
}
