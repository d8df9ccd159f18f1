/*
 * Serializable request body for registerFcmToken, pairing the token string with a platform label.
 */
package ru.selbedex.app.feature.notifications.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FcmTokenRequestDto(
    val token: String,
    val platform: String,
)
