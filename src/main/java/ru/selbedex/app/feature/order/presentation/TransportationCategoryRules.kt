/*
 * Decides whether a category or any of its ancestors is a taxi category by looking for a whole
 * taxi word in the name or slug.
 */
package ru.selbedex.app.feature.order.presentation

import java.util.Locale
import ru.selbedex.app.core.model.CategoryUi

/** Проверяет категорию и её родителей вверх по дереву; повторно посещённый id обрывает обход. */
fun isTaxiCategory(categoryId: Long?, categories: List<CategoryUi>): Boolean {
    val byId = categories.associateBy { it.id }
    val visited = mutableSetOf<Long>()
    var currentId = categoryId
    while (currentId != null && visited.add(currentId)) {
        val category = byId[currentId] ?: return false
        if (category.name.hasTaxiLabel()) return true
        if ((category.slug ?: "").hasTaxiLabel()) return true
        currentId = category.parentId
    }
    return false
}

private fun String.hasTaxiLabel(): Boolean {
    // Format characters are removed and the text is split on everything except letters and digits,
    // so "Такси-эконом" matches but "taxis" does not.
    val normalized = Regex("\\p{Cf}").replace(this, "").lowercase(Locale.ROOT)
    return normalized.split(Regex("[^\\p{L}\\p{N}]+")).any { token ->
        token == "такси" || token == "taxi" || token == "taksi"
    }
}
