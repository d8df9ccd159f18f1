package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/** Answer of the older avatar upload: where the new avatar lives. */
@Serializable
data class AvatarResponse(
    val avatar: String? = null,
)
