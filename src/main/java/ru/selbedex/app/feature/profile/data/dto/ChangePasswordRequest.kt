package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/** Body of the older password change (`profile/change-password`). */
@Serializable
data class ChangePasswordRequest(
    val current_password: String,
    val password: String,
    val password_confirmation: String,
)
