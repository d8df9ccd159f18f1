/*
 * Shows a task's location as a primary-tinted icon followed by one text line built from the city
 * and, when known, the distance.
 */
package ru.selbedex.app.designsystem.component.task

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.model.TaskUi

@Composable
fun TaskLocation(task: TaskUi) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(VeIcons.location),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )

        val locationText = buildString {
            // A null city is replaced by a fixed placeholder.
            append(task.city ?: "Не указано")
            task.distance?.let {
                append(" • ")
                // Added only for a non-null distance, with one decimal in the default locale:
                // 3.456 gives "3.5 км", or "3,5 км" where the decimal mark is a comma.
                append("%.1f км".format(it))
            }
        }

        Text(
            text = locationText,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
