/*
 * Renders a task's category name as a pill-shaped label in the theme's primary color.
 */
package ru.selbedex.app.designsystem.component.task

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.model.CategoryUi

@Composable
fun TaskCategoryChip(category: CategoryUi) {
    // The primary color is read once so the background and the text share one hue. The fill is
    // that color at 12% alpha, and the text stays fully opaque.
    val primary = MaterialTheme.colorScheme.primary
    Surface(
        shape = RoundedCornerShape(50),
        color = primary.copy(alpha = 0.12f),
    ) {
        Text(
            text = category.name,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = primary,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
