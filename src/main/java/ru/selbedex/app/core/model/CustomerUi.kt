package ru.selbedex.app.core.model

/**
 * Rating and task count stay null when not supplied.
 */
data class CustomerUi(
    val id: Long,
    val name: String,
    val avatar: String?,
    /** Средний рейтинг заказчика. */
    val rating: Double? = null,
    /** Число заданий заказчика. */
    val tasksCount: Int? = null
)
