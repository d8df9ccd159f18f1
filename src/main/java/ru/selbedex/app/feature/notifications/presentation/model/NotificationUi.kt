/*
 * UI model for one notification; message and taskId may be null, and createdAt is kept as a
 * String.
 */
package ru.selbedex.app.feature.notifications.presentation.model

data class NotificationUi(
    val id: Long,
    val type: String,
    val title: String,
    val message: String?,
    val read: Boolean,
    val createdAt: String,
    val taskId: Long?,
)
