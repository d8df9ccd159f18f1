/*
 * Lets the user pick an order lifetime in minutes from orderLifetimeOptions, drawing each option
 * as a tappable tile in a row that wraps onto new lines. The caller owns the choice: the picker
 * only reports taps through onSelected and highlights the option equal to selectedMinutes. A tap
 * therefore changes the highlight only after the caller passes the new value back.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.selbedex.app.designsystem.theme.SelbeDexTheme

/**
 * If selectedMinutes matches none of the options, no tile is highlighted, and when enabled is
 * false every tile ignores clicks.
 */
@Composable
fun OrderLifetimePicker(
    selectedMinutes: Int,
    enabled: Boolean,
    onSelected: (Int) -> Unit,
) {
    // selectableGroup marks the tiles as one selection group for accessibility services.
    FlowRow(
        modifier = Modifier.selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        orderLifetimeOptions.forEach { minutes ->
            val selected = minutes == selectedMinutes
            // This Surface overload takes a selected flag, so each tile is exposed as a selectable
            // item, and its onClick passes the option's own minutes rather than an index.
            Surface(
                selected = selected,
                onClick = { onSelected(minutes) },
                modifier = Modifier.heightIn(min = 40.dp),
                enabled = enabled,
                shape = MaterialTheme.shapes.medium,
                color = if (selected) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    MaterialTheme.colorScheme.surfaceContainerLow
                },
                contentColor = if (selected) {
                    MaterialTheme.colorScheme.onPrimaryContainer
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
            ) {
                Text(
                    text = orderLifetimeLabel(minutes),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

@Preview
@Composable
private fun OrderLifetimePreview() {
    SelbeDexTheme {
        // The last option is selected so the preview shows the highlighted colours.
        OrderLifetimePicker(
            selectedMinutes = orderLifetimeOptions.last(),
            enabled = true,
            onSelected = {},
        )
    }
}
