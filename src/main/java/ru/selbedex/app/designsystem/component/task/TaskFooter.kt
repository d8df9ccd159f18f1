/*
 * Lays out one full-width row with the task's price and, unless the caller turns it off, the
 * response count. Price display is passed to TaskPrice with the budget type.
 */
package ru.selbedex.app.designsystem.component.task

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ru.selbedex.app.core.model.TaskUi

@Composable
fun TaskFooter(
    task: TaskUi,
    showResponses: Boolean = true,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // SpaceBetween pushes the price to the start and the count to the end. With showResponses
        // false, the price is the only child and stays at the start.
        TaskPrice(price = task.price, budgetType = task.budgetType)

        if (showResponses) {
            // The raw count goes before a fixed word, so 3 renders as "3 откликов".
            Text(
                text = "${task.responsesCount} откликов",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
