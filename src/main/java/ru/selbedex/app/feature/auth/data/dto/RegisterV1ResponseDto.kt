/*
 * Holds the registration reply decoded by kotlinx.serialization, whose snake_case property names
 * are the JSON keys.
 */
package ru.selbedex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable
import ru.selbedex.app.feature.profile.data.dto.UserV1Dto

/**
 * Every property has a default, so keys missing from the JSON decode to false or null instead of
 * failing.
 */
@Serializable
data class RegisterV1ResponseDto(
    val verification_required: Boolean = false,
    val email: String? = null,
    val is_verified: Boolean = false,
    val expires_at: String? = null,
    val resend_available_at: String? = null,
    val user: UserV1Dto? = null,
    val access_token: String? = null,
    val token_type: String? = null,
)
