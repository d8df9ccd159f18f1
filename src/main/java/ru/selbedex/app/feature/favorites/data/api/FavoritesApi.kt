package ru.selbedex.app.feature.favorites.data.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.selbedex.app.core.network.ApiResponse
import ru.selbedex.app.core.network.model.Pagination
import ru.selbedex.app.feature.favorites.data.dto.FavoriteTaskDto

/**
 * Retrofit endpoints for listing favorite tasks and for adding or removing one task from
 * favorites. Every call suspends and wraps its result in ApiResponse.
 */
interface FavoritesApi {

    @GET("favorites")
    suspend fun getFavorites(): ApiResponse<Pagination<FavoriteTaskDto>>

    /**
     * Adding and removing use the same path and differ only by HTTP method.
     */
    @POST("tasks/{taskId}/favorite")
    suspend fun favorite(@Path("taskId") taskId: Long): ApiResponse<Unit>

    @DELETE("tasks/{taskId}/favorite")
    suspend fun unfavorite(@Path("taskId") taskId: Long): ApiResponse<Unit>
}
