/*
 * Exception for registration needing email confirmation, carrying the address to confirm.
 */
package ru.selbedex.app.feature.auth.data.repository

class RegistrationEmailVerificationRequiredException(
    val email: String,
) : IllegalStateException("Подтвердите адрес электронной почты, чтобы продолжить.")
