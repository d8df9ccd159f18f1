/*
 * Serializable request body with platform, push token and optional app version.
 */
package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault forces platform into encoded output even when it keeps its default value.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DeviceRequest(
    @EncodeDefault
    val platform: String = "android",
    val push_token: String,
    val app_version: String? = null,
)
