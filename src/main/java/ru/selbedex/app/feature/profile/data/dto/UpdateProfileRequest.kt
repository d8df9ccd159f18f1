package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/** Body of the older profile update; a null field is left as it is on the server. */
@Serializable
data class UpdateProfileRequest(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
)
