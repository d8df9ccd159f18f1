/*
 * Declares the Retrofit endpoints for help requests: creating one, listing them page by page,
 * fetching one by id, and marking its reply as read. The first three return an ApiEnvelope, while
 * read returns a bare Response.
 */
package ru.selbedex.app.feature.help.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope

interface HelpApi {
    /**
     * The caller supplies the idempotency key.
     */
    @POST("help-requests")
    suspend fun create(
        @Header("Idempotency-Key") key: String,
        @Body body: CreateHelpRequest
    ): ApiEnvelope<HelpRequestDto>

    /**
     * Page size defaults to 20.
     */
    @GET("help-requests")
    suspend fun list(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 20
    ): ApiEnvelope<List<HelpRequestDto>>

    @GET("help-requests/{requestId}")
    suspend fun get(@Path("requestId") requestId: String): ApiEnvelope<HelpRequestDto>

    @POST("help-requests/{requestId}/reply/read")
    suspend fun read(
        @Path("requestId") requestId: String,
        @Body body: ReadHelpReplyRequest
    ): Response<Unit>
}
