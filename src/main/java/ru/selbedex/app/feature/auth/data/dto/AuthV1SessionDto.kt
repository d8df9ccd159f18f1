/*
 * Serializable session payload holding the user, the access token and its token type, with
 * property names written as the JSON keys.
 */
package ru.selbedex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable
import ru.selbedex.app.feature.profile.data.dto.UserV1Dto

@Serializable
data class AuthV1SessionDto(
    val user: UserV1Dto,
    val access_token: String,
    val token_type: String,
)
