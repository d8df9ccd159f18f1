/*
 * Shows the favorites screen from a FavoritesUiState. When there are no tasks and nothing is
 * loading, it shows an empty-state message. Otherwise it shows a pull-to-refresh list with a
 * heading and one card per task. Taps, favorite toggles and pull-to-refresh are passed to the
 * caller's callbacks, and the refresh spinner follows state.refreshing.
 */
package ru.selbedex.app.feature.favorites.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.model.TaskUi
import ru.selbedex.app.designsystem.component.common.EmptyScreen
import ru.selbedex.app.designsystem.component.task.VeTaskCard
import ru.selbedex.app.feature.favorites.presentation.state.FavoritesUiState

@Composable
fun FavoritesContent(
    state: FavoritesUiState,
    onTaskClick: (Long) -> Unit,
    onRefresh: () -> Unit,
    onFavoriteToggle: (Long, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    when {
        // An empty list that is still loading goes to the list branch instead, which then shows
        // only the heading.
        state.tasks.isEmpty() && !state.loading -> EmptyScreen(
            title = "Избранное пусто",
            subtitle = "Нажимайте на сердечко на карточках заданий, чтобы добавить их в избранное.",
        )
        else -> PullToRefreshBox(
            isRefreshing = state.refreshing,
            onRefresh = onRefresh,
        ) {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                item {
                    Text(
                        text = "Избранное",
                        style = MaterialTheme.typography.headlineSmall,
                        modifier = Modifier.padding(bottom = 4.dp),
                    )
                }
                // Keying by id keeps each item's state with its task when the list reorders or
                // shrinks; Compose requires these keys to be unique.
                items(state.tasks, key = { it.id }) { task ->
                    val onClick = remember(onTaskClick) { { taskUi: TaskUi -> onTaskClick(taskUi.id) } }
                    // Passes the favorite flag carried by the task the card reports, and leaves
                    // the new value to the caller.
                    val onFavToggle = remember(onFavoriteToggle) {
                        { taskUi: TaskUi -> onFavoriteToggle(taskUi.id, taskUi.favorite) }
                    }
                    VeTaskCard(
                        task = task,
                        showFavoriteButton = true,
                        onClick = onClick,
                        onFavoriteClick = onFavToggle,
                    )
                }
            }
        }
    }
}
