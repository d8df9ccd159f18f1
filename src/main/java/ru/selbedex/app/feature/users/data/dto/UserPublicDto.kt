package ru.selbedex.app.feature.users.data.dto

import kotlinx.serialization.Serializable

/**
 * Another user's public profile (`users/{id}`). Nothing reads its fields yet, so only what any
 * profile card shows is kept.
 */
@Serializable
data class UserPublicDto(
    val id: Long,
    val name: String = "",
    val avatar: String? = null,
)
