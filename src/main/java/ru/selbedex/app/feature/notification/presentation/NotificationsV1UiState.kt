package ru.selbedex.app.feature.notification.presentation

import ru.selbedex.app.feature.notification.data.dto.NotificationV1Dto

/**
 * locallyReadIds are notifications marked read on this screen whose read_at the list doesn't
 * carry yet.
 */
data class NotificationsV1UiState(
    val isLoading: Boolean = true,
    val notifications: List<NotificationV1Dto> = emptyList(),
    val locallyReadIds: Set<String> = emptySet(),
    val isClearing: Boolean = false,
    val error: String? = null,
)
