package ru.selbedex.app.feature.notifications.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.core.notifications.NotificationBadgeManager
import ru.selbedex.app.feature.notifications.data.repository.NotificationsRepository
import ru.selbedex.app.feature.notifications.presentation.state.NotificationsUiState

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val repository: NotificationsRepository,
    private val badgeManager: NotificationBadgeManager
) : ViewModel() {
    private val _uiState = MutableStateFlow(NotificationsUiState())
    val uiState: StateFlow<NotificationsUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true, error = null) }
            when (val result = repository.getNotifications()) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(
                            loading = false,
                            notifications = result.data,
                            error = null
                        )
                    }
                    updateBadgeCount()
                }

                is NetworkResult.Error -> {
                    _uiState.update { it.copy(loading = false, error = result.message) }
                }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(refreshing = true, error = null) }
            when (val result = repository.getNotifications()) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(
                            refreshing = false,
                            notifications = result.data,
                            error = null
                        )
                    }
                    updateBadgeCount()
                }

                is NetworkResult.Error -> {
                    _uiState.update { it.copy(refreshing = false, error = result.message) }
                }
            }
        }
    }

    fun markAsRead(notificationId: Long) {
        _uiState.update { state ->
            state.copy(
                notifications = state.notifications.map { notification ->
                    if (notification.id == notificationId) notification.copy(read = true) else notification
                }
            )
        }
        updateBadgeCount()
        viewModelScope.launch {
            val result = repository.markAsRead(notificationId)
            if (result is NetworkResult.Error) {
                // Roll back the optimistic update
                _uiState.update { state ->
                    state.copy(
                        notifications = state.notifications.map { notification ->
                            if (notification.id == notificationId) notification.copy(read = false) else notification
                        }
                    )
                }
                updateBadgeCount()
            }
        }
    }

    fun markAllAsRead() {
        _uiState.update { state ->
            state.copy(
                notifications = state.notifications.map { notification -> notification.copy(read = true) }
            )
        }
        updateBadgeCount()
        viewModelScope.launch {
            val result = repository.markAllAsRead()
            if (result is NetworkResult.Error) {
                // Reload to restore the server state
                load()
            }
        }
    }

    private fun updateBadgeCount() {
        val unreadCount = _uiState.value.notifications.count { notification -> !notification.read }
        badgeManager.update(unreadCount)
    }
}
