/*
 * Wraps the offer endpoints of an order in suspend calls that return ApiResult instead of
 * throwing. Each method runs its API call through safeCall, which yields Success or maps the
 * exception through ErrorHandler into Failure. Create, accept and reject get a key from
 * IdempotencyKeyProvider.execute and pass it to the API. Listing also decodes a loosely shaped
 * JSON payload with the injected Json.
 */
package ru.selbedex.app.feature.offer.data.repository

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.offer.data.api.OffersApi
import ru.selbedex.app.feature.offer.data.dto.OfferAcceptedDto
import ru.selbedex.app.feature.offer.data.dto.OfferQuoteDto
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider
import ru.selbedex.app.feature.order.data.dto.OfferDto
import ru.selbedex.app.feature.order.data.dto.OfferRequest

@Singleton
class OffersRepository @Inject constructor(
    private val api: OffersApi,
    private val errorHandler: ErrorHandler,
    private val idempotencyKeys: IdempotencyKeyProvider,
    private val json: Json,
) {
    suspend fun list(orderId: String, page: Int? = null): ApiResult<List<OfferDto>> = safeCall(errorHandler) {
        // The response's data is a raw JsonElement, so its shape is settled in decodeOffers rather
        // than by the API layer.
        decodeOffers(api.list(orderId, page).data)
    }

    /** Marks the order's offers as read. */
    suspend fun markRead(orderId: String): ApiResult<Unit> = safeCall(errorHandler) {
        api.markRead(orderId)
    }

    suspend fun create(orderId: String, request: OfferRequest): ApiResult<OfferDto> = safeCall(errorHandler) {
        // The request's toString() is passed as the body along with the endpoint, while accept and
        // reject pass only an endpoint.
        idempotencyKeys.execute(endpoint = "orders/$orderId/offers", body = request.toString()) { key ->
            api.create(orderId, request, key).data
        }
    }

    suspend fun quote(orderId: String, amountMinor: Long): ApiResult<OfferQuoteDto> = safeCall(errorHandler) {
        api.quote(orderId, amountMinor).data
    }

    suspend fun withdraw(offerId: Long): ApiResult<Unit> = safeCall(errorHandler) {
        api.withdraw(offerId)
    }

    suspend fun accept(offerId: Long): ApiResult<OfferAcceptedDto> = safeCall(errorHandler) {
        idempotencyKeys.execute(endpoint = "offers/$offerId/accept") { key -> api.accept(offerId, key).data }
    }

    suspend fun reject(offerId: Long): ApiResult<Unit> = safeCall(errorHandler) {
        idempotencyKeys.execute(endpoint = "offers/$offerId/reject") { key -> api.reject(offerId, key) }
    }

    /**
     * Decodes the offer list from either a bare JSON array or an object
     * wrapping it under `data`, `items` or `offers`. Any other shape throws.
     */
    private fun decodeOffers(data: JsonElement): List<OfferDto> {
        // Keys are tried in order and only an array counts, so {"data":{},"items":[...]} yields
        // the items array. A JSON null value is skipped too, because it is a JsonNull element
        // rather than Kotlin null.
        val array = when (data) {
            is JsonArray -> data
            is JsonObject -> sequenceOf("data", "items", "offers")
                .mapNotNull { key -> data[key] }
                .firstOrNull { it is JsonArray }
                ?.jsonArray
            else -> null
        } ?: error("Unexpected offers response: data must contain an array")
        // A malformed entry throws here, and safeCall turns that into Failure.
        return json.decodeFromJsonElement(ListSerializer(OfferDto.serializer()), array)
    }

    /** Wraps [block] in [ApiResult]; cancellation is rethrown, other failures are mapped by [handler]. */
    private inline fun <T> safeCall(handler: ErrorHandler, block: () -> T): ApiResult<T> =
        try {
            ApiResult.Success(block())
        } catch (e: CancellationException) {
            // This catch must come before the Exception catch, or coroutine cancellation would be
            // swallowed and reported as a Failure.
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(handler.map(e))
        }
}
