/*
 * Serializable body for markNotificationsRead; id is optional and defaults to null.
 */
package ru.selbedex.app.feature.notifications.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MarkReadRequestDto(
    val id: String? = null,
)
