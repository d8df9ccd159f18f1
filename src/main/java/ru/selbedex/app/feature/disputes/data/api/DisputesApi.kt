/*
 * Retrofit suspend endpoints for disputes, each wrapped in ApiResponse: one opens a dispute on a
 * task, one reads that task's dispute, and one lists the current user's disputes as a paginated
 * page.
 */
package ru.selbedex.app.feature.disputes.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.selbedex.app.core.network.ApiResponse
import ru.selbedex.app.core.network.model.Pagination
import ru.selbedex.app.feature.disputes.data.dto.CreateDisputeRequest
import ru.selbedex.app.feature.disputes.data.dto.DisputeDto

interface DisputesApi {
    /** Open a dispute on a task. */
    @POST("tasks/{task}/dispute")
    suspend fun createDispute(
        @Path("task") taskId: Long,
        @Body request: CreateDisputeRequest,
    ): ApiResponse<DisputeDto>

    /** The dispute on the task. */
    @GET("tasks/{task}/dispute")
    suspend fun getTaskDispute(@Path("task") taskId: Long): ApiResponse<DisputeDto>

    /** The current user's disputes. */
    @GET("disputes/my")
    suspend fun getMyDisputes(): ApiResponse<Pagination<DisputeDto>>
}
