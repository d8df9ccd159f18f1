/*
 * Declares the Retrofit suspend endpoints for an order's offers, covering listing, quoting,
 * creating, accepting, withdrawing, rejecting and marking read. Every response is wrapped in
 * ApiEnvelope, and several bodies stay as raw JsonElement for callers to decode. Orders are
 * addressed by String id and offers by Long id. Create, accept and reject require a
 * caller-supplied Idempotency-Key header.
 */
package ru.selbedex.app.feature.offer.data.api

import kotlinx.serialization.json.JsonElement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.offer.data.dto.OfferAcceptedDto
import ru.selbedex.app.feature.offer.data.dto.OfferQuoteDto
import ru.selbedex.app.feature.order.data.dto.OfferDto
import ru.selbedex.app.feature.order.data.dto.OfferRequest

/** Retrofit offer endpoints. */
interface OffersApi {
    /**
     * A null page leaves the query parameter out of the request.
     */
    @GET("orders/{order}/offers")
    suspend fun list(
        @Path("order") orderId: String,
        @Query("page") page: Int? = null,
    ): ApiEnvelope<JsonElement>

    /**
     * The amount is sent as a Long in minor currency units.
     */
    @GET("orders/{order}/offer-quote")
    suspend fun quote(
        @Path("order") orderId: String,
        @Query("amount_minor") amountMinor: Long,
    ): ApiEnvelope<OfferQuoteDto>

    @POST("orders/{order}/offers")
    suspend fun create(
        @Path("order") orderId: String,
        @Body request: OfferRequest,
        @Header("Idempotency-Key") idempotencyKey: String,
    ): ApiEnvelope<OfferDto>

    /**
     * The result carries both the new assignment id and the offer.
     */
    @POST("offers/{offer}/accept")
    suspend fun accept(
        @Path("offer") offerId: Long,
        @Header("Idempotency-Key") idempotencyKey: String,
    ): ApiEnvelope<OfferAcceptedDto>

    /**
     * Unlike reject, withdraw sends no Idempotency-Key header.
     */
    @POST("offers/{offer}/withdraw")
    suspend fun withdraw(
        @Path("offer") offerId: Long,
    ): ApiEnvelope<JsonElement>

    @POST("offers/{offer}/reject")
    suspend fun reject(
        @Path("offer") offerId: Long,
        @Header("Idempotency-Key") idempotencyKey: String,
    ): ApiEnvelope<JsonElement>

    @POST("orders/{order}/offers/read")
    suspend fun markRead(
        @Path("order") orderId: String,
    ): ApiEnvelope<JsonElement>
}
