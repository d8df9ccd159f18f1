/*
 * Retrofit interface for the conversations endpoints: listing conversations, paging a
 * conversation's messages, marking it read and posting a message. Every call suspends and returns
 * its payload wrapped in ApiEnvelope.
 */
package ru.selbedex.app.feature.conversation.data.api

import kotlinx.serialization.json.JsonElement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.conversation.data.dto.ConversationV1Dto
import ru.selbedex.app.feature.conversation.data.dto.MessageV1Dto
import ru.selbedex.app.feature.conversation.data.dto.SendMessageRequest

interface ConversationsApi {
    /**
     * Retrofit leaves a null page out of the query string, so the server picks the page.
     */
    @GET("conversations")
    suspend fun list(@Query("page") page: Int? = null): ApiEnvelope<List<ConversationV1Dto>>

    /**
     * The response payload is kept as a raw JsonElement, so no particular shape is decoded.
     */
    @POST("conversations/{conversation}/read")
    suspend fun markRead(@Path("conversation") conversationId: Long): ApiEnvelope<JsonElement>

    @GET("conversations/{conversation}/messages")
    suspend fun messages(
        @Path("conversation") conversationId: Long,
        @Query("page") page: Int? = null,
    ): ApiEnvelope<List<MessageV1Dto>>

    /**
     * The caller must supply the Idempotency-Key header value with each send.
     */
    @POST("conversations/{conversation}/messages")
    suspend fun send(
        @Path("conversation") conversationId: Long,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body request: SendMessageRequest,
    ): ApiEnvelope<MessageV1Dto>
}
