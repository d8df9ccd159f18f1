package ru.selbedex.app.feature.favorites.data.dto

import kotlinx.serialization.Serializable

/**
 * A favorited task of the older API. Property names are the JSON keys; the nullable ones may be
 * absent. customer, category and the constructor are internal because the nested DTOs are; only
 * the server's JSON builds one.
 */
@Serializable
data class FavoriteTaskDto internal constructor(
    val id: Long,
    val title: String,
    val description: String? = null,
    val price: Double? = null,
    val city: String? = null,
    val city_id: Long? = null,
    val distance: Double? = null,
    val responses_count: Int,
    val urgent: Boolean,
    val favorite: Boolean,
    val created_at: String,
    internal val customer: FavoritesCustomerDto,
    internal val category: FavoritesCategoryDto,
    val budget_type: String? = null,
)
