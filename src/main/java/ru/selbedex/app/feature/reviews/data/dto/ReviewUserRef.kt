/*
 * Serializable user reference with an id, a name, and an avatar that defaults to null.
 */
package ru.selbedex.app.feature.reviews.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviewUserRef(
    val id: Long,
    val name: String,
    val avatar: String? = null,
)
