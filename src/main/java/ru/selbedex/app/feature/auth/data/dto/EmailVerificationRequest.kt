/*
 * Serializable email verification request carrying an email and an optional code that defaults to
 * null when not given.
 */
package ru.selbedex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class EmailVerificationRequest(
    val email: String,
    val code: String? = null,
)
