/*
 * A Retrofit interface for the orders endpoints: listing and reading orders, creating and editing
 * them, and calls that publish, start, request completion of, complete, cancel or delete one
 * order. Every call is a suspend function whose reply comes inside an ApiEnvelope. Only create,
 * publish and createCompletionComplaint send an Idempotency-Key header, such as the key
 * IdempotencyKeyProvider.execute hands to its block.
 */
package ru.selbedex.app.feature.order.data.api

import kotlinx.serialization.json.JsonElement
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.order.data.dto.CancelOrderRequest
import ru.selbedex.app.feature.order.data.dto.CompletionComplaintDto
import ru.selbedex.app.feature.order.data.dto.CompletionComplaintRequest
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.data.dto.OrderRequest

interface OrdersApi {
    /**
     * Every filter defaults to null, and Retrofit leaves null query values out of the URL. A
     * categoryIds list adds one category_ids[] parameter per element.
     */
    @GET("orders")
    suspend fun list(
        @Query("scope") scope: String? = null,
        @Query("role") role: String? = null,
        @Query("city_id") cityId: Long? = null,
        @Query("category_id") categoryId: Int? = null,
        @Query("category_ids[]") categoryIds: List<Int>? = null,
        @Query("q") query: String? = null,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
    ): ApiEnvelope<List<OrderDto>>

    @GET("orders/{order}")
    suspend fun get(
        @Path("order") orderId: String,
    ): ApiEnvelope<OrderDto>

    /**
     * Every retry of one creation must send the same key, so the server can recognise the repeat
     * instead of creating a second order.
     */
    @POST("orders")
    suspend fun create(
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body request: OrderRequest,
    ): ApiEnvelope<OrderDto>

    @PUT("orders/{order}")
    suspend fun update(
        @Path("order") orderId: String,
        @Body request: OrderRequest,
    ): ApiEnvelope<OrderDto>

    /**
     * The same key across retries lets the server treat a repeated publish as one.
     */
    @POST("orders/{order}/publish")
    suspend fun publish(
        @Path("order") orderId: String,
        @Header("Idempotency-Key") idempotencyKey: String,
    ): ApiEnvelope<OrderDto>

    /**
     * The reply data is kept as a raw JsonElement, since no DTO is mapped for it.
     */
    @DELETE("orders/{order}")
    suspend fun delete(
        @Path("order") orderId: String,
    ): ApiEnvelope<JsonElement>

    @POST("orders/{order}/cancel")
    suspend fun cancel(
        @Path("order") orderId: String,
        @Body request: CancelOrderRequest,
    ): ApiEnvelope<OrderDto>

    @POST("orders/{order}/start")
    suspend fun start(
        @Path("order") orderId: String,
    ): ApiEnvelope<OrderDto>

    @POST("orders/{order}/request-completion")
    suspend fun requestCompletion(
        @Path("order") orderId: String,
    ): ApiEnvelope<OrderDto>

    @POST("orders/{order}/complete")
    suspend fun complete(
        @Path("order") orderId: String,
    ): ApiEnvelope<OrderDto>

    /**
     * As with create, retries of one complaint must reuse its key.
     */
    @POST("orders/{order}/completion-complaints")
    suspend fun createCompletionComplaint(
        @Path("order") orderId: String,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body request: CompletionComplaintRequest,
    ): ApiEnvelope<CompletionComplaintDto>
}
