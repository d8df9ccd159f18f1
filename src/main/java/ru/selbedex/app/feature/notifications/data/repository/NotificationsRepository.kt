package ru.selbedex.app.feature.notifications.data.repository

import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.notifications.presentation.model.NotificationUi

/**
 * The notification inbox of the older API; every call returns a NetworkResult rather than throwing.
 */
interface NotificationsRepository {
    suspend fun getNotifications(): NetworkResult<List<NotificationUi>>

    suspend fun markAsRead(notificationId: Long): NetworkResult<Unit>

    suspend fun markAllAsRead(): NetworkResult<Unit>
}
