/*
 * Singleton exception signalling email confirmation is required before login.
 */
package ru.selbedex.app.feature.auth.data.repository

internal object EmailVerificationRequiredException : IllegalStateException("Подтвердите адрес электронной почты, чтобы войти в приложение.")
