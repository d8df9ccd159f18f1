/*
 * Shows an optional task description, cut to two lines with a trailing ellipsis.
 */
package ru.selbedex.app.designsystem.component.task

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun TaskDescription(description: String?) {
    // Null, empty or whitespace-only text emits nothing at all.
    if (description.isNullOrBlank()) return
    Text(
        text = description,
        style = MaterialTheme.typography.bodyMedium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
