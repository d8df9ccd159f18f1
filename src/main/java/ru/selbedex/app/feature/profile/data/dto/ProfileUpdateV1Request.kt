/*
 * Serializable profile-update body whose fields are all nullable and default to null, each
 * serialized under its own property name.
 */
package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProfileUpdateV1Request(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val city_id: Long? = null,
)
