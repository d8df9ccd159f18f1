/*
 * Turns notification API calls into ApiResult values, so callers get either Success or a Failure
 * built by the shared ErrorHandler instead of an exception; every method goes through apiCall.
 */
package ru.selbedex.app.feature.notification.data.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.notification.data.api.NotificationsV1Api
import ru.selbedex.app.feature.notification.data.dto.NotificationV1Dto

@Singleton
class NotificationsV1Repository @Inject constructor(
    private val api: NotificationsV1Api,
    private val errorHandler: ErrorHandler,
) {
    /**
     * Unwraps the envelope and returns only its data, while page below returns the whole envelope.
     */
    suspend fun list(): ApiResult<List<NotificationV1Dto>> =
        apiCall(errorHandler) { api.list().data }

    suspend fun page(page: Int): ApiResult<ApiEnvelope<List<NotificationV1Dto>>> =
        apiCall(errorHandler) { api.list(page) }

    /**
     * The response is discarded, so only success or the mapped failure reaches the caller;
     * clearAll works the same way.
     */
    suspend fun markRead(notificationId: String): ApiResult<Unit> =
        apiCall(errorHandler) { api.markRead(notificationId); Unit }

    suspend fun clearAll(): ApiResult<Unit> =
        apiCall(errorHandler) { api.clearAll(); Unit }
}

// Wraps a call into ApiResult; cancellation is rethrown, other failures are mapped by the handler.
private inline fun <T> apiCall(errorHandler: ErrorHandler, block: () -> T): ApiResult<T> =
    try {
        // Because apiCall is inline, block can call suspend API functions inside the caller's
        // coroutine.
        ApiResult.Success(block())
    } catch (e: CancellationException) {
        // This catch must stay before the Exception one, because CancellationException is itself
        // an Exception and would otherwise be turned into a Failure.
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }
