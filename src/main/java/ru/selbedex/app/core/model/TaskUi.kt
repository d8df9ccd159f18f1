/*
 * Holds one task for display, nesting its customer and category; price, city, distance and budget
 * type may be absent.
 */
package ru.selbedex.app.core.model

data class TaskUi(
    val id: Long,
    val title: String,
    val description: String?,
    val price: Double?,
    val city: String?,
    val cityId: Long?,
    val distance: Double?,
    val responsesCount: Int,
    val urgent: Boolean,
    val favorite: Boolean,
    val createdAt: String,
    val customer: CustomerUi,
    val category: CategoryUi,
    val budgetType: String? = null
)
