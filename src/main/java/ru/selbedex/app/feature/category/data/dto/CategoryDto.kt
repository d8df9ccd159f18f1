package ru.selbedex.app.feature.category.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One node of the category tree; children nest the same shape. The app caches the list in this
 * very form, so it must round-trip through JSON. A category without is_active counts as active.
 */
@Serializable
data class CategoryDto(
    val id: Long,
    val name: String,
    val icon: String? = null,
    val color: String? = null,
    val slug: String? = null,
    @SerialName("parent_id") val parentId: Long? = null,
    @SerialName("category_type") val categoryType: String? = null,
    @SerialName("is_active") val isActive: Boolean = true,
    val children: List<CategoryDto>? = null,
)
