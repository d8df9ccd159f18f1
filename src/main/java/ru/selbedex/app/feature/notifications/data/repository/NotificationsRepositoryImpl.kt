package ru.selbedex.app.feature.notifications.data.repository

import javax.inject.Inject
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.core.network.safeApiCall
import ru.selbedex.app.feature.notifications.data.api.NotificationsApi
import ru.selbedex.app.feature.notifications.data.dto.MarkReadRequestDto
import ru.selbedex.app.feature.notifications.data.dto.NotificationDto
import ru.selbedex.app.feature.notifications.presentation.model.NotificationUi

class NotificationsRepositoryImpl @Inject constructor(
    private val api: NotificationsApi,
) : NotificationsRepository {

    override suspend fun getNotifications(): NetworkResult<List<NotificationUi>> =
        safeApiCall {
            val response = api.getNotifications()
            if (!response.success) error(response.message ?: "Не удалось загрузить уведомления.")
            response.data?.notifications.orEmpty().map { it.toUi() }
        }

    override suspend fun markAsRead(notificationId: Long): NetworkResult<Unit> =
        markRead(MarkReadRequestDto(id = notificationId.toString()))

    /** A request without an id marks every notification read. */
    override suspend fun markAllAsRead(): NetworkResult<Unit> = markRead(MarkReadRequestDto())

    private suspend fun markRead(request: MarkReadRequestDto): NetworkResult<Unit> =
        safeApiCall {
            val response = api.markNotificationsRead(request)
            if (!response.success) error(response.message ?: "Не удалось отметить уведомления прочитанными.")
        }
}

private fun NotificationDto.toUi() = NotificationUi(
    id = id,
    type = type,
    title = title,
    message = message,
    read = is_read,
    createdAt = created_at,
    taskId = task_id,
)
