/*
 * Serializable data holder with an id, a name and nullable icon and color strings.
 */
package ru.selbedex.app.feature.favorites.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class FavoritesCategoryDto(
    val id: Long,
    val name: String,
    val icon: String?,
    val color: String?,
)
