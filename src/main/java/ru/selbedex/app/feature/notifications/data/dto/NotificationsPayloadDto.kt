package ru.selbedex.app.feature.notifications.data.dto

import kotlinx.serialization.Serializable

/**
 * The `data` of the older `GET notifications` answer: the user's notifications, newest first.
 */
@Serializable
data class NotificationsPayloadDto(
    val notifications: List<NotificationDto> = emptyList(),
)

/**
 * One notification of the older API; task_id links it to a task when it has one.
 */
@Serializable
data class NotificationDto(
    val id: Long,
    val type: String,
    val title: String,
    val message: String? = null,
    val is_read: Boolean = false,
    val created_at: String = "",
    val task_id: Long? = null,
)
