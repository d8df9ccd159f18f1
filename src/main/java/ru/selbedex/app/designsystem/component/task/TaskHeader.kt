/*
 * Lays out a task's header row: customer avatar, name and relative creation date, then an optional
 * urgent badge and favorite button pushed to the right. The favorite state shown comes from
 * task.favorite and clicks only go to onFavoriteClick, so the caller must pass an updated task for
 * the button to change.
 */
package ru.selbedex.app.designsystem.component.task

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.extensions.toRelativeDate
import ru.selbedex.app.core.model.TaskUi
import ru.selbedex.app.designsystem.component.avatar.UserAvatar

@Composable
fun TaskHeader(
    task: TaskUi,
    onFavoriteClick: () -> Unit,
    showUrgent: Boolean = true,
    showFavoriteButton: Boolean = true,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserAvatar(task.customer)
        Spacer(Modifier.width(12.dp))
        Column {
            Text(
                task.customer.name,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                task.createdAt.toRelativeDate(),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Takes all leftover width, so the badge and button sit at the right edge of the
        // full-width Row.
        Spacer(Modifier.weight(1f))
        // Shown only when the caller allows it and the task itself is urgent.
        if (showUrgent && task.urgent) {
            UrgentBadge()
        }
        if (showFavoriteButton) {
            FavoriteButton(
                task.favorite,
                onFavoriteClick
            )
        }
    }
}
