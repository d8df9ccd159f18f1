package ru.selbedex.app.designsystem.component.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.selbedex.app.designsystem.theme.VeDimens

/**
 * Inline error box shown within a form or list, on the error container colour.
 *
 * @param message the text shown; screens pass it positionally, as `message` or as [text].
 * @param text same as [message].
 */
@Composable
fun VeErrorMessage(
    message: String = "",
    modifier: Modifier = Modifier,
    text: String = message,
) {
    // fillMaxWidth comes after the caller's modifier, so the box spans the full width the caller
    // leaves it, not just its text.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.errorContainer,
        contentColor = MaterialTheme.colorScheme.onErrorContainer,
        shape = MaterialTheme.shapes.small,
    ) {
        // Only text is shown. It defaults to message, so text wins if both are passed. With
        // neither passed, an empty box is drawn.
        Text(
            text = text,
            modifier = Modifier.padding(VeDimens.Space12),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
