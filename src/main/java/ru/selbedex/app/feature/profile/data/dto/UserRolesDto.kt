package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/** Answer of the older `profile/roles`: the roles by their API names and the active one. */
@Serializable
data class UserRolesDto(
    val roles: List<String> = emptyList(),
    val active_role: String? = null,
)
