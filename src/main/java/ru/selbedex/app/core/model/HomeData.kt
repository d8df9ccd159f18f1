/*
 * Bundles categories with popular and recommended task lists, each empty by default.
 */
package ru.selbedex.app.core.model

data class HomeData(
    val categories: List<CategoryUi> = emptyList(),
    val popularTasks: List<TaskUi> = emptyList(),
    val recommendedTasks: List<TaskUi> = emptyList()
)
