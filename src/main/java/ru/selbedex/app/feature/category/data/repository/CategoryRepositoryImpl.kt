/*
 * Caches the category tree from the API as a JSON string in DataStore and serves it as a flat
 * list. refresh fetches, compares the response's catalog version with the stored one, and writes
 * payload and version in one edit. observeCategories decodes the payload again on every DataStore
 * emission, so each write reaches observers. The stored JSON stays nested; flattening and
 * filtering happen only on read.
 */
package ru.selbedex.app.feature.category.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.feature.category.data.api.CategoryApi
import ru.selbedex.app.feature.category.data.dto.CategoryDto

class CategoryRepositoryImpl @Inject constructor(
    private val api: CategoryApi,
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) : CategoryRepository {
    /**
     * Serializes refresh calls so two callers cannot both fetch and write. A non-forced caller
     * that waited then finds the cache filled and returns.
     */
    private val refreshMutex = Mutex()

    /**
     * A missing or undecodable payload yields an empty list rather than an error.
     */
    override fun observeCategories(): Flow<List<CategoryUi>> =
        dataStore.data.map { preferences ->
            preferences[CategoryCacheKeys.payload]?.let(::decodeCategories)
                .orEmpty()
                .flatMap(::flatten)
        }

    override suspend fun refresh(force: Boolean) {
        refreshMutex.withLock {
            val currentPreferences = dataStore.data.first()
            val cachedCategories = currentPreferences[CategoryCacheKeys.payload]?.let(::decodeCategories).orEmpty()
            // Unforced calls fetch only when the cache is empty, which includes a payload that
            // failed to decode.
            if (!force && cachedCategories.isNotEmpty()) return

            val response = api.getCategories()
            // catalog_version wins over version when both are present.
            val catalogVersion = response.meta.catalog_version ?: response.meta.version
            val cachedVersion = currentPreferences[CategoryCacheKeys.catalogVersion]
            // Ignore responses older than the cached catalog.
            if (catalogVersion != null && cachedVersion != null && catalogVersion < cachedVersion) return

            val payload = json.encodeToString(ListSerializer(CategoryDto.serializer()), response.data)
            dataStore.edit { preferences ->
                preferences[CategoryCacheKeys.payload] = payload
                // A response without a version leaves the stored version in place. Equal versions
                // still overwrite: with 5 cached, a response of 5 is written and 4 is dropped.
                if (catalogVersion != null) {
                    preferences[CategoryCacheKeys.catalogVersion] = catalogVersion
                }
            }
        }
    }

    private fun decodeCategories(payload: String): List<CategoryDto> =
        runCatching {
            json.decodeFromString(ListSerializer(CategoryDto.serializer()), payload)
        }.getOrDefault(emptyList())

    /**
     * Walks depth-first, parent before children. An inactive node removes its whole subtree.
     */
    private fun flatten(category: CategoryDto): List<CategoryUi> =
        if (!category.isActive) {
            emptyList()
        } else {
            // Each child takes this node's id as parentId and, if it has no type, the parent's
            // type, so types cascade down several levels.
            listOf(category.toUi()) + category.children.orEmpty().flatMap { child ->
                flatten(
                    child.copy(
                        categoryType = child.categoryType ?: category.categoryType,
                        parentId = category.id,
                    ),
                )
            }
        }

    /**
     * Top-level categories keep their own parentId; a missing type becomes "other".
     */
    private fun CategoryDto.toUi(fallbackParentId: Long? = this.parentId) = CategoryUi(
        id = id,
        name = name,
        icon = icon,
        color = color,
        parentId = fallbackParentId,
        categoryType = categoryType ?: "other",
        slug = slug,
    )
}
