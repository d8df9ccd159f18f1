package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/**
 * The user as the older ProfileApi returns it. Nothing reads its fields yet, so only the identity
 * is kept; unknown keys are skipped by the app's Json.
 */
@Serializable
data class UserResource(
    val id: Long,
    val name: String = "",
    val email: String = "",
)
