package ru.selbedex.app.feature.notifications.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.theme.VeDimens
import ru.selbedex.app.feature.notifications.presentation.model.NotificationUi

/**
 * One notification of the older list; an unread one is tinted and carries a dot.
 */
@Composable
fun NotificationCard(
    notification: NotificationUi,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val containerColor = if (notification.read) {
        MaterialTheme.colorScheme.surface
    } else {
        MaterialTheme.colorScheme.primaryContainer
    }
    VeCard(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick),
        containerColor = containerColor,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(VeDimens.Space8),
            verticalAlignment = Alignment.Top,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = notification.title,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                notification.message?.let { message ->
                    Text(
                        text = message,
                        modifier = Modifier.padding(top = VeDimens.Space4),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                if (notification.createdAt.isNotBlank()) {
                    Text(
                        text = notification.createdAt,
                        modifier = Modifier.padding(top = VeDimens.Space8),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            if (!notification.read) {
                Box(
                    modifier = Modifier
                        .padding(top = VeDimens.Space4)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary),
                )
            }
        }
    }
}
