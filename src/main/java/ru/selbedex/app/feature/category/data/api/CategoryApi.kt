package ru.selbedex.app.feature.category.data.api

import retrofit2.http.GET
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.category.data.dto.CategoryDto

/**
 * The paths are relative, so they resolve against the base URL of the Retrofit that creates this
 * proxy.
 */
interface CategoryApi {
    /**
     * The whole tree in one answer; meta carries catalog_version (or version), which the
     * repository uses to refuse a catalog older than the cached one.
     */
    @GET("categories")
    suspend fun getCategories(): ApiEnvelope<List<CategoryDto>>
}
