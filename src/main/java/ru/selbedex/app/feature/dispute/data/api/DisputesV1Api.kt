package ru.selbedex.app.feature.dispute.data.api

import kotlinx.serialization.json.JsonElement
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.dispute.data.dto.DisputeRequest

interface DisputesV1Api {
    /** An order has at most one dispute, hence the singular path; the answer body is not read. */
    @POST("orders/{order}/dispute")
    suspend fun create(
        @Path("order") orderId: String,
        @Body request: DisputeRequest,
    ): ApiEnvelope<JsonElement?>
}
