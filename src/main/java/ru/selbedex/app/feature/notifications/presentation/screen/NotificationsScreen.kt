/*
 * Shows the notifications screen, driven by the view model's UI state. The state is collected with
 * lifecycle awareness. The body then picks one of three views: full-screen loading, an error
 * screen with retry, or the notification list. List callbacks send taps, swipes, refresh and
 * mark-all-read to the view model, and a tap on a notification tied to a task also navigates
 * through onTaskClick.
 */
package ru.selbedex.app.feature.notifications.presentation.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.VeLoading
import ru.selbedex.app.feature.notifications.presentation.viewmodel.NotificationsViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(
    onBackClick: () -> Unit,
    onTaskClick: (Long) -> Unit = {},
    viewModel: NotificationsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state value causes a
    // recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The top bar is given zero window insets, so it adds no system-bar padding of its own; the
    // scaffold's contentPadding is applied to the Box instead.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { NotificationsTitle() },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        NotificationsBackIcon()
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0)
            )
        }
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
            // Loading and error take over the screen only when the list is empty. For example,
            // loading=true with 3 notifications falls through to the list, so the list stays
            // visible during a reload.
            when {
                state.loading && state.notifications.isEmpty() -> {
                    VeLoading(fullScreen = true)
                }
                // Loading is tested first, so when the list is empty and both loading and an error
                // are set, the spinner wins.
                state.error != null && state.notifications.isEmpty() -> {
                    ErrorScreen(
                        message = state.error.orEmpty(),
                        onRetry = viewModel::load,
                    )
                }
                else -> {
                    // Refresh and mark-all-read are routed to the view model; mark-all-read calls
                    // markAllAsRead, not a per-item mark.
                    NotificationsContent(
                        state = state,
                        onNotificationClick = { notification ->
                            viewModel.markAsRead(notification.id)
                            if (notification.taskId != null) {
                                // A tap always marks the notification read first; one without a
                                // taskId is only marked read.
                                onTaskClick(notification.taskId)
                            }
                        },
                        onNotificationSwipe = { notification -> viewModel.markAsRead(notification.id) },
                        onRefresh = viewModel::refresh,
                        onMarkAllRead = viewModel::markAllAsRead,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}
