/*
 * Implements the favorites repository on top of FavoritesApi. Each call runs inside safeApiCall. A
 * response whose success flag is false becomes an error carrying the server message, or a fixed
 * fallback when the message is null. Loaded favorites are mapped into TaskUi items.
 */
package ru.selbedex.app.feature.favorites.data.repository

import jakarta.inject.Inject
import ru.selbedex.app.core.model.TaskUi
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.core.network.safeApiCall
import ru.selbedex.app.feature.favorites.data.api.FavoritesApi
import ru.selbedex.app.feature.favorites.data.mapper.toUi

class FavoritesRepositoryImpl @Inject constructor(
    private val api: FavoritesApi,
) : FavoritesRepository {

    override suspend fun getFavorites(): NetworkResult<List<TaskUi>> {
        return safeApiCall {
            val response = api.getFavorites()
            if (response.success) {
                // A successful response with null data is treated as a failure too. Only the items
                // inside the returned page object are mapped, and no further pages are requested.
                val pagination = response.data
                    ?: error("Данные избранного отсутствуют.")
                pagination.data.map { it.toUi() }
            } else {
                error(response.message ?: "Не удалось загрузить избранное.")
            }
        }
    }

    override suspend fun favorite(taskId: Long): NetworkResult<Unit> {
        return safeApiCall {
            val response = api.favorite(taskId)
            // On failure, error() throws IllegalStateException from inside the safeApiCall block
            // instead of returning a value.
            if (response.success) Unit
            else error(response.message ?: "Не удалось добавить в избранное.")
        }
    }

    override suspend fun unfavorite(taskId: Long): NetworkResult<Unit> {
        return safeApiCall {
            val response = api.unfavorite(taskId)
            if (response.success) Unit
            else error(response.message ?: "Не удалось удалить из избранного.")
        }
    }
}
