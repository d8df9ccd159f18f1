package ru.selbedex.app.feature.favorites.data.repository

import ru.selbedex.app.core.model.TaskUi
import ru.selbedex.app.core.network.NetworkResult

/**
 * Every call returns a NetworkResult rather than throwing, so callers handle failure by inspecting
 * the result.
 */
interface FavoritesRepository {
    /**
     * Все избранные задания пользователя.
     */
    suspend fun getFavorites(): NetworkResult<List<TaskUi>>

    /**
     * Добавить задание в избранное.
     */
    suspend fun favorite(taskId: Long): NetworkResult<Unit>

    /**
     * Убрать задание из избранного.
     */
    suspend fun unfavorite(taskId: Long): NetworkResult<Unit>
}
