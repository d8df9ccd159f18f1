/*
 * Wraps a conversations HTTP API in suspend calls that return ApiResult values instead of
 * throwing. Each method makes one API call or loops over list pages and wraps the payload in
 * Success. Coroutine cancellation is rethrown, and any other exception is mapped through the error
 * handler into Failure. Sends go through the idempotency key provider, keyed by the conversation
 * path and message body.
 */
package ru.selbedex.app.feature.conversation.data.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.conversation.data.api.ConversationsApi
import ru.selbedex.app.feature.conversation.data.dto.ConversationV1Dto
import ru.selbedex.app.feature.conversation.data.dto.MessageV1Dto
import ru.selbedex.app.feature.conversation.data.dto.SendMessageRequest
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider

@Singleton
class ConversationsRepository @Inject constructor(
    private val api: ConversationsApi,
    private val errorHandler: ErrorHandler,
    private val idempotencyKeys: IdempotencyKeyProvider,
) {
    suspend fun page(page: Int): ApiResult<ApiEnvelope<List<ConversationV1Dto>>> = try {
        ApiResult.Success(api.list(page))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun messagesPage(
        conversationId: Long,
        page: Int,
    ): ApiResult<ApiEnvelope<List<MessageV1Dto>>> = try {
        ApiResult.Success(api.messages(conversationId, page))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    /** Finds the order's conversation by scanning the list page by page. */
    suspend fun findByOrder(orderId: String): ApiResult<ConversationV1Dto?> = try {
        var dto: ConversationV1Dto? = null
        var page = 1
        while (true) {
            val response = api.list(page)
            dto = response.data.firstOrNull { it.order_id == orderId }
            // An empty page ends the scan even when meta still reports more pages.
            if (dto != null || response.data.isEmpty()) break
            // A null last_page counts as the current page, so the loop stops after one page. With
            // last_page 3 and no match, pages 1, 2 and 3 are fetched and the result is
            // Success(null).
            if (page >= (response.meta.last_page ?: page)) break
            page++
        }
        // A missing conversation is Success(null), not a Failure.
        ApiResult.Success(dto)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun list(): ApiResult<List<ConversationV1Dto>> = try {
        // Only the data list is returned and the envelope's meta is dropped.
        ApiResult.Success(api.list().data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    /** Collects conversations from all pages. */
    suspend fun listAll(): ApiResult<List<ConversationV1Dto>> = try {
        val all = mutableListOf<ConversationV1Dto>()
        var page = 1
        while (true) {
            val response = api.list(page)
            // Each page's data is appended before the stop check, so the items on the last page
            // are kept.
            all += response.data
            val lastPage = response.meta.last_page ?: page
            // With last_page 2, pages 1 and 2 are appended and the loop then breaks.
            if (response.data.isEmpty() || page >= lastPage) break
            page++
        }
        ApiResult.Success(all)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun messages(conversationId: Long): ApiResult<List<MessageV1Dto>> = try {
        ApiResult.Success(api.messages(conversationId).data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    /** Each send runs through the idempotency key provider. */
    suspend fun send(
        conversationId: Long,
        body: String,
    ): ApiResult<MessageV1Dto> = try {
        // The provider receives the path string and the body, and the lambda passes the key it is
        // given to api.send as that request's key.
        val dto = idempotencyKeys.execute(
            "conversations/$conversationId/messages",
            body,
        ) { key -> api.send(conversationId, key, SendMessageRequest(body)).data }
        ApiResult.Success(dto)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun markRead(conversationId: Long): ApiResult<Unit> = try {
        // The response is ignored, so only a thrown exception produces a Failure.
        api.markRead(conversationId)
        ApiResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }
}
