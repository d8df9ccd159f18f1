package ru.selbedex.app.core.model

/**
 * Категория задачи. [parentId] и [categoryType] описывают её место в иерархии категорий.
 */
data class CategoryUi(
    val id: Long,
    val name: String,
    val icon: String?,
    val color: String?,
    val parentId: Long? = null,
    val categoryType: String? = null,
    val slug: String? = null
)
