/*
 * Renders one task as a clickable card: a header with an optional urgent mark and favorite button,
 * an optional category chip, a title, and then description, location and footer, stacked top to
 * bottom. Every child reads from the same TaskUi, and both click callbacks are handed that task.
 */
package ru.selbedex.app.designsystem.component.task

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.model.TaskUi
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.theme.VeDimens

@Composable
fun VeTaskCard(
    task: TaskUi,
    modifier: Modifier = Modifier,
    showCategory: Boolean = true,
    showResponses: Boolean = true,
    showUrgent: Boolean = true,
    showFavoriteButton: Boolean = true,
    onClick: (TaskUi) -> Unit,
    onFavoriteClick: ((TaskUi) -> Unit)? = null,
) {
    // Remembering the interaction source keeps the same instance across recompositions, so the
    // ripple attached below works from a stable source.
    val interactionSource = remember { MutableInteractionSource() }
    VeCard(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onClick = remember(onClick, task) { { onClick(task) } },
        ),
        padding = PaddingValues(VeDimens.space16),
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TaskHeader(
                task = task,
                onFavoriteClick = remember(onFavoriteClick, task) {
                    { onFavoriteClick?.invoke(task) }
                },
                showUrgent = showUrgent,
                showFavoriteButton = showFavoriteButton,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // With showCategory false, both the chip and its 12dp gap are dropped, so the title
            // sits 16dp below the header.
            if (showCategory) {
                TaskCategoryChip(category = task.category)
                Spacer(modifier = Modifier.height(12.dp))
            }

            Text(
                text = task.title,
                style = MaterialTheme.typography.titleLarge,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            TaskDescription(description = task.description)

            Spacer(modifier = Modifier.height(16.dp))

            TaskLocation(task = task)

            Spacer(modifier = Modifier.height(16.dp))

            // showResponses is not checked here; it is passed to TaskFooter.
            TaskFooter(task = task, showResponses = showResponses)
        }
    }
}
