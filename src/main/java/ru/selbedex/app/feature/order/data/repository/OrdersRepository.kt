/*
 * Wraps a remote orders API so that each call returns an ApiResult instead of throwing. Every
 * public method runs one API call, or one draft-building step followed by a call, inside the same
 * try/catch. Coroutine cancellation is rethrown, and any other exception goes through the shared
 * ErrorHandler into a Failure. Read and transition calls unwrap the envelope's data, while the
 * create, publish and complaint calls first obtain a key from IdempotencyKeyProvider under a
 * per-operation scope string and pass it to the API. The class holds no state of its own beyond
 * its three injected collaborators.
 */
package ru.selbedex.app.feature.order.data.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider
import ru.selbedex.app.feature.order.data.api.OrdersApi
import ru.selbedex.app.feature.order.data.dto.CancelOrderRequest
import ru.selbedex.app.feature.order.data.dto.CompletionComplaintDto
import ru.selbedex.app.feature.order.data.dto.CompletionComplaintRequest
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.data.dto.OrderRequest
import ru.selbedex.app.feature.order.data.dto.OrderStopRequest

/**
 * Репозиторий заказов. Создание, публикация и жалобы на завершение идут через [IdempotencyKeyProvider].
 * Отмена корутины пробрасывается дальше, остальные исключения превращаются в [ApiResult.Failure].
 */
@Singleton
class OrdersRepository @Inject constructor(
    private val api: OrdersApi,
    private val idempotencyKeys: IdempotencyKeyProvider,
    private val errorHandler: ErrorHandler,
) {
    /**
     * Every filter defaults to null, and null values are passed on to the API unchanged. Both
     * categoryId and categoryIds are accepted, and callers may set either one or both.
     */
    suspend fun list(
        scope: String? = null,
        role: String? = null,
        cityId: Long? = null,
        categoryId: Int? = null,
        categoryIds: List<Int>? = null,
        query: String? = null,
        page: Int? = null,
    ): ApiResult<List<OrderDto>> = try {
        // Only the envelope's data list is kept, so any other envelope fields are dropped here;
        // use page when they are needed.
        ApiResult.Success(api.list(scope = scope, role = role, cityId = cityId, categoryId = categoryId, categoryIds = categoryIds, query = query, page = page).data)
    } catch (e: CancellationException) {
        // This catch must stay above the generic Exception catch, or a cancelled coroutine would
        // turn into a Failure instead of stopping.
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    /**
     * A shortcut that sends only the scope "mine", the role and the page, so city, category and
     * query filters are never applied here.
     */
    suspend fun mine(role: String, page: Int? = null): ApiResult<List<OrderDto>> =
        list(scope = "mine", role = role, page = page)

    /** Страница ленты с полным envelope. */
    suspend fun page(
        page: Int,
        scope: String? = null,
        role: String? = null,
        cityId: Long? = null,
        categoryIds: List<Int>? = null,
    ): ApiResult<ApiEnvelope<List<OrderDto>>> = try {
        // Unlike list, this returns the whole envelope rather than only its data. It also has no
        // categoryId or query parameter, so those filters stay unset.
        ApiResult.Success(
            api.list(scope = scope, role = role, cityId = cityId, categoryIds = categoryIds, page = page),
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    /**
     * Any error from the API, including one for an unknown id, reaches the caller as a Failure
     * from errorHandler.map rather than as an exception.
     */
    suspend fun get(orderId: String): ApiResult<OrderDto> = try {
        ApiResult.Success(api.get(orderId).data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun create(request: OrderRequest): ApiResult<OrderDto> = try {
        // The scope is fixed for all creations, and the payload is the request's toString output,
        // so requests that differ in their string form are passed to the provider as different
        // payloads.
        val dto = idempotencyKeys.execute(scope = "orders/create", payload = request.toString()) { key ->
            api.create(key, request).data
        }
        ApiResult.Success(dto)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    /**
     * Unlike create, this call gets no idempotency key; it is sent straight to the API.
     */
    suspend fun update(orderId: String, request: OrderRequest): ApiResult<OrderDto> = try {
        ApiResult.Success(api.update(orderId, request).data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    /**
     * Creates the order as a draft. Its stops are the pickup point and, when [arrivalAddress] is
     * given (a transportation order), the dropoff point.
     */
    suspend fun createDraft(
        title: String,
        description: String?,
        amountMinor: Long?,
        budgetType: String,
        lifetimeMinutes: Int?,
        address: String,
        arrivalAddress: String?,
        city: Long?,
        category: Long?,
        latitude: Double? = null,
        longitude: Double? = null,
        arrivalLatitude: Double? = null,
        arrivalLongitude: Double? = null,
    ): ApiResult<OrderDto> = create(
        draftRequest(
            title, description, amountMinor, budgetType, lifetimeMinutes, address, arrivalAddress,
            city, category, latitude, longitude, arrivalLatitude, arrivalLongitude,
        ),
    )

    /** Saves an edited order; the server takes a published or expired order back to a draft. */
    suspend fun updateOrderToDraft(
        id: String,
        title: String,
        description: String?,
        amountMinor: Long?,
        budgetType: String,
        lifetimeMinutes: Int?,
        address: String,
        arrivalAddress: String?,
        city: Long?,
        category: Long?,
        latitude: Double? = null,
        longitude: Double? = null,
        arrivalLatitude: Double? = null,
        arrivalLongitude: Double? = null,
    ): ApiResult<OrderDto> = update(
        id,
        draftRequest(
            title, description, amountMinor, budgetType, lifetimeMinutes, address, arrivalAddress,
            city, category, latitude, longitude, arrivalLatitude, arrivalLongitude,
        ),
    )

    /**
     * Both createDraft and updateOrderToDraft use this builder, so their requests always have the
     * same shape. The pickup stop always has index 0 and the dropoff stop index 1. If
     * arrivalAddress is null, listOfNotNull drops the second entry. For example, address "A" with
     * arrivalAddress null gives one stop (0, pickup, A), while arrivalAddress "B" adds (1,
     * dropoff, B). Coordinates pass through as given and may be null.
     */
    private fun draftRequest(
        title: String,
        description: String?,
        amountMinor: Long?,
        budgetType: String,
        lifetimeMinutes: Int?,
        address: String,
        arrivalAddress: String?,
        city: Long?,
        category: Long?,
        latitude: Double?,
        longitude: Double?,
        arrivalLatitude: Double?,
        arrivalLongitude: Double?,
    ) = OrderRequest(
        title = title,
        description = description,
        budget_amount_minor = amountMinor,
        budget_type = budgetType,
        lifetime_minutes = lifetimeMinutes,
        city_id = city,
        category_id = category,
        stops = listOfNotNull(
            OrderStopRequest(0, "pickup", address, latitude, longitude),
            arrivalAddress?.let { OrderStopRequest(1, "dropoff", it, arrivalLatitude, arrivalLongitude) },
        ),
    )

    suspend fun publish(orderId: String): ApiResult<OrderDto> = try {
        // The scope string includes the order id, so publishes of different orders fall under
        // separate scopes. No payload argument is passed here.
        val dto = idempotencyKeys.execute(scope = "orders/$orderId/publish") { key -> api.publish(orderId, key).data }
        ApiResult.Success(dto)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    /**
     * Start, requestCompletion and complete each send only the order id and return the order DTO
     * from the response envelope.
     */
    suspend fun start(orderId: String): ApiResult<OrderDto> = try {
        ApiResult.Success(api.start(orderId).data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun requestCompletion(orderId: String): ApiResult<OrderDto> =
        try {
            ApiResult.Success(api.requestCompletion(orderId).data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(errorHandler.map(e))
        }

    suspend fun complete(orderId: String): ApiResult<OrderDto> =
        try {
            ApiResult.Success(api.complete(orderId).data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(errorHandler.map(e))
        }

    /**
     * The result is the complaint DTO from the response, not the updated order.
     */
    suspend fun createCompletionComplaint(orderId: String, description: String): ApiResult<CompletionComplaintDto> =
        try {
            // The scope includes the order id, and the complaint text is both the payload and the
            // request body.
            ApiResult.Success(
                idempotencyKeys.execute("orders/$orderId/completion-complaints", description) { key ->
                    api.createCompletionComplaint(orderId, key, CompletionComplaintRequest(description)).data
                },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(errorHandler.map(e))
        }

    /**
     * A null reason is still wrapped in a CancelOrderRequest and sent, so the request always has a
     * body.
     */
    suspend fun cancel(orderId: String, reason: String?): ApiResult<OrderDto> = try {
        ApiResult.Success(api.cancel(orderId, CancelOrderRequest(reason)).data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun delete(orderId: String): ApiResult<Unit> = try {
        // The response of the delete call is not read; Success(Unit) means only that the call
        // returned without throwing.
        api.delete(orderId)
        ApiResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }
}
