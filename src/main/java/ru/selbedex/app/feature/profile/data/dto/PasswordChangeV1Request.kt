package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/**
 * Тело запроса смены пароля с полями
 * `current_password` / `password` / `password_confirmation`.
 */
@Serializable
data class PasswordChangeV1Request(
    val current_password: String,
    val password: String,
    val password_confirmation: String,
)
