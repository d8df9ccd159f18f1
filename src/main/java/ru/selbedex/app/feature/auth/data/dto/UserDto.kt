package ru.selbedex.app.feature.auth.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user of the older API surface; a single role or a list of roles may come, so both are
 * optional and the mapper picks one.
 */
@Serializable
data class UserDto(
    val id: Long,
    val name: String,
    val email: String,
    val role: String? = null,
    val roles: List<String> = emptyList(),
    val avatar: String? = null,
    @SerialName("city_id") val cityId: Long? = null,
    @SerialName("city_name") val cityName: String? = null,
)
