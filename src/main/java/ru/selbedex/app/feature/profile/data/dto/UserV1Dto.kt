package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/**
 * The signed-in user as the v1 API returns it (auth, profile). Property names are the JSON keys;
 * flags are nullable because callers treat a missing flag as false.
 */
@Serializable
data class UserV1Dto(
    val id: Long,
    val name: String,
    val email: String,
    val phone: String? = null,
    val avatar: String? = null,
    val avatar_url: String? = null,
    val roles: List<String> = emptyList(),
    val active_role: String? = null,
    val city: CityV1Dto? = null,
    val is_verified: Boolean? = null,
    val is_blocked: Boolean? = null,
    val block_reason: String? = null,
    val blocked_until: String? = null,
)
