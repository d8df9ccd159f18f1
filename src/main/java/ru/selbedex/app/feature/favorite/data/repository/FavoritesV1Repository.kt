/*
 * Turns each favorites endpoint call into an ApiResult: a returned response becomes Success, and
 * any other Exception becomes Failure via the injected ErrorHandler. list and page hit the same
 * listing route; list sends no page and keeps only the envelope's data, while page returns the
 * whole envelope for the given page.
 */
package ru.selbedex.app.feature.favorite.data.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.favorite.data.api.FavoritesV1Api
import ru.selbedex.app.feature.order.data.dto.OrderDto

/**
 * Репозиторий Избранного поверх `/api/v1/`. Мутации
 * (`add`/`remove`) возвращают `Unit`.
 */
@Singleton
class FavoritesV1Repository @Inject constructor(
    private val api: FavoritesV1Api,
    private val errorHandler: ErrorHandler,
) {
    /** Избранное как плоский список (только `data` ответа без `?page=`). */
    suspend fun list(): ApiResult<List<OrderDto>> = try {
        ApiResult.Success(api.list().data)
    } catch (e: CancellationException) {
        // Must come before the Exception catch, since CancellationException is an Exception and
        // would otherwise be turned into Failure instead of cancelling the coroutine.
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    /** Одна страница избранного вместе с обёрткой (`?page=`). */
    suspend fun page(page: Int): ApiResult<ApiEnvelope<List<OrderDto>>> = try {
        ApiResult.Success(api.list(page))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun add(orderId: String): ApiResult<Unit> = try {
        api.add(orderId) // data не берём
        ApiResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun remove(orderId: String): ApiResult<Unit> = try {
        // As in add, the envelope is ignored; Success only means the call did not throw.
        api.remove(orderId)
        ApiResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Failure(errorHandler.map(e))
    }
}
