package ru.selbedex.app.feature.favorite.data.api

import kotlinx.serialization.json.JsonElement
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.order.data.dto.OrderDto

/**
 * Избранное через `/api/v1/`: ответы приходят в обёртке `ApiEnvelope`,
 * листинг — постранично через `?page=`.
 *
 * Роуты:
 *  - POST   /orders/{order}/favorite  — добавить
 *  - DELETE /orders/{order}/favorite  — убрать
 *  - GET    /favorites               — список заказов в избранном
 */
interface FavoritesV1Api {

    /** Листинг заказов в избранном (`?page=`). */
    @GET("favorites")
    suspend fun list(@Query("page") page: Int? = null): ApiEnvelope<List<OrderDto>>

    /** Добавить заказ в избранное. */
    @POST("orders/{order}/favorite")
    suspend fun add(@Path("order") orderId: String): ApiEnvelope<JsonElement?>

    /** Убрать заказ из избранного. */
    @DELETE("orders/{order}/favorite")
    suspend fun remove(@Path("order") orderId: String): ApiEnvelope<JsonElement?>
}
