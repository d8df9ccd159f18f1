package ru.selbedex.app.designsystem.component.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.selbedex.app.designsystem.theme.VeDimens

/**
 * Primary full-width button of the app.
 *
 * While loading, the label gives way to a spinner and clicks are ignored, so a request can't be
 * sent twice; the button keeps its enabled look unless the caller also passes `enabled = false`.
 *
 * @param isLoading shows the spinner; screens use either this name or [loading].
 * @param loading same as [isLoading].
 */
@Composable
fun VeButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    loading: Boolean = isLoading,
) {
    // Either flag alone makes the button busy. Because loading defaults to isLoading, a caller
    // only needs to set one of them.
    val busy = isLoading || loading
    // The fixed height means swapping the label for the spinner never resizes the button.
    Button(
        onClick = { if (!busy) onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(VeDimens.ButtonHeight),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
    ) {
        if (busy) {
            // The spinner takes LocalContentColor, so it matches the label it replaces in both the
            // enabled and disabled colours.
            CircularProgressIndicator(
                modifier = Modifier.size(VeDimens.Icon20),
                color = LocalContentColor.current,
                strokeWidth = 2.dp,
            )
        } else {
            Text(text = text, style = MaterialTheme.typography.labelLarge)
        }
    }
}
