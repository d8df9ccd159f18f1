/*
 * Draws a fixed urgent pill whose text is the error color over a 10% alpha tint of that same
 * color, so text and fill share one hue.
 */
package ru.selbedex.app.designsystem.component.task

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.selbedex.app.designsystem.theme.VeColors

@Composable
fun UrgentBadge() {
    Text(
        text = "СРОЧНО",
        modifier = Modifier
            .background(VeColors.error.copy(alpha = 0.10f), RoundedCornerShape(50))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        style = MaterialTheme.typography.labelSmall,
        color = VeColors.error,
        letterSpacing = 0.4.sp,
    )
}
