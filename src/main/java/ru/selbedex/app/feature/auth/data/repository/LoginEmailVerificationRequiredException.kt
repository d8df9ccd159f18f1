/*
 * Exception for login blocked by unverified email, carrying that address.
 */
package ru.selbedex.app.feature.auth.data.repository

class LoginEmailVerificationRequiredException(
    val email: String,
) : IllegalStateException("Email verification is required.")
