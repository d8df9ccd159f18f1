package ru.selbedex.app.feature.notifications.presentation.state

import ru.selbedex.app.feature.notifications.presentation.model.NotificationUi

data class NotificationsUiState(
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val notifications: List<NotificationUi> = emptyList(),
    val error: String? = null
)
