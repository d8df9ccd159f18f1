/*
 * Serializable data holder with an id, a name and a nullable avatar string.
 */
package ru.selbedex.app.feature.favorites.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class FavoritesCustomerDto(
    val id: Long,
    val name: String,
    val avatar: String?,
)
