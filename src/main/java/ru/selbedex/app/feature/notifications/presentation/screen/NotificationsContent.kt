/*
 * Renders the notifications screen: a placeholder when there are no notifications and no load is
 * running, otherwise a pull-to-refresh list. The list optionally starts with a mark-all-read
 * button, followed by one swipeable card per notification. A confirmed left swipe is reported
 * through the swipe callback and the card then snaps back, so what a swipe changes is left to the
 * caller.
 */
package ru.selbedex.app.feature.notifications.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.selbedex.app.designsystem.component.common.EmptyScreen
import ru.selbedex.app.feature.notifications.presentation.component.NotificationCard
import ru.selbedex.app.feature.notifications.presentation.model.NotificationUi
import ru.selbedex.app.feature.notifications.presentation.state.NotificationsUiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsContent(
    state: NotificationsUiState,
    onNotificationClick: (NotificationUi) -> Unit,
    onNotificationSwipe: (NotificationUi) -> Unit,
    onRefresh: () -> Unit,
    onMarkAllRead: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list counts as empty only once loading is false, so while loading an empty list
    // inside the refresh box is shown instead of the placeholder.
    if (state.notifications.isEmpty() && !state.loading) {
        EmptyScreen(title = "Нет уведомлений", subtitle = "Здесь будут отображаться ваши уведомления.")
        return
    }

    val notifications = state.notifications
    // Computed on each recomposition; with three notifications that are all read this is false, so
    // the button item is left out and the first card becomes the first list item.
    val hasUnread = notifications.any { !it.read }
    // The refresh indicator follows state.refreshing, not state.loading, so an initial load does
    // not show the pull indicator through this call.
    PullToRefreshBox(isRefreshing = state.refreshing, onRefresh = onRefresh) {
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Кнопка показывается первым элементом списка, только если есть непрочитанные
            if (hasUnread) {
                item {
                    Row(Modifier.fillMaxWidth().padding(bottom = 4.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                        IconButton(onClick = onMarkAllRead) {
                            Icon(Icons.Default.DoneAll, contentDescription = "Прочитать все")
                        }
                    }
                }
            }
            // Items are keyed by notification id so that each card's remembered swipe state stays
            // with its notification when the list changes; LazyColumn requires these keys to be
            // unique.
            items(
                count = notifications.size,
                key = { index -> notifications[index].id },
            ) { index ->
                val ui = notifications[index]
                SwipeToDismissNotification(ui = ui, onClick = { onNotificationClick(ui) }, onSwipe = { onNotificationSwipe(ui) })
            }
        }
    }
}

/**
 * Свайп влево ([SwipeToDismissBoxValue.EndToStart]) вызывает [onSwipe], после чего
 * карточка возвращается на место. Свайп вправо отключён.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SwipeToDismissNotification(
    ui: NotificationUi,
    onClick: () -> Unit,
    onSwipe: () -> Unit,
) {
    // Only a move to EndToStart is confirmed; together with enableDismissFromStartToEnd = false
    // below, a right swipe can never settle as dismissed.
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = { newValue -> newValue == SwipeToDismissBoxValue.EndToStart },
    )
    // Keyed on currentValue, so the effect restarts whenever the swipe settles. On EndToStart it
    // calls onSwipe once, then reset() returns the card to Settled, which restarts the effect with
    // nothing to do.
    LaunchedEffect(state.currentValue) {
        if (state.currentValue == SwipeToDismissBoxValue.EndToStart) {
            onSwipe()
            state.reset()
        }
    }

    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.shapes.medium)
                    .padding(16.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // Aligned to the end, so the icon is uncovered on the right as the card slides
                // left.
                Icon(
                    Icons.Default.DoneAll,
                    contentDescription = "Повод",
                    tint = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
        },
        enableDismissFromStartToEnd = false,
        content = {
            NotificationCard(notification = ui, onClick = onClick)
        },
    )
}
