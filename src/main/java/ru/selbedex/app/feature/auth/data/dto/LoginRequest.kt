/*
 * Serializable login request carrying the email and password as plain strings.
 */
package ru.selbedex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
)
