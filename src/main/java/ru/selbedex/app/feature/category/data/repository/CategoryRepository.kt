/*
 * Contract for streaming categories and requesting a reload, optionally forced.
 */
package ru.selbedex.app.feature.category.data.repository

import kotlinx.coroutines.flow.Flow
import ru.selbedex.app.core.model.CategoryUi

interface CategoryRepository {
    fun observeCategories(): Flow<List<CategoryUi>>
    suspend fun refresh(force: Boolean = false)
}
