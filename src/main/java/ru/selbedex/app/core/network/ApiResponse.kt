/*
 * Generic serializable envelope with a success flag, optional message and optional payload.
 */
package ru.selbedex.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val success: Boolean,
    val message: String?,
    val data: T?,
)
