package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of the active-role switch; the value is the role's API name. */
@Serializable
data class ActiveRoleV1Request(
    @SerialName("active_role") val activeRole: String,
)
