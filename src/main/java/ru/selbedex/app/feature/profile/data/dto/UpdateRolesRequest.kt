package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/** Body of the older `profile/roles`: the roles by their API names. */
@Serializable
data class UpdateRolesRequest(
    val roles: List<String>,
)
