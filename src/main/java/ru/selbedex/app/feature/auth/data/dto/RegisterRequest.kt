/*
 * Carries registration fields as a kotlinx.serialization body.
 */
package ru.selbedex.app.feature.auth.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName gives passwordConfirmation and cityId snake_case keys; other fields keep their Kotlin
 * names.
 */
@Serializable
data class RegisterRequest(
    val name: String,
    val email: String,
    val password: String,
    @SerialName("password_confirmation") val passwordConfirmation: String,
    val roles: List<String>,
    @SerialName("city_id") val cityId: Long,
)
