/*
 * Decodes an order's customer and picks its rating from whichever of several possible rating
 * fields is present.
 */
package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

/**
 * Every field except id and name defaults to null, so missing JSON keys still decode.
 */
@Serializable
data class OrderCustomerDto(
    val id: Long,
    val name: String,
    val avatar: String? = null,
    val rating_avg: Double? = null,
    // Запасные варианты имени поля рейтинга из API.
    val rating: Double? = null,
    val rating_average: Double? = null,
    val ratingAvg: Double? = null,
) {
    /**
     * Returns the first non-null value in this order: rating_avg, rating, rating_average,
     * ratingAvg. Returns null when all four are absent.
     */
    val displayRating: Double?
        get() = rating_avg ?: rating ?: rating_average ?: ratingAvg
}
