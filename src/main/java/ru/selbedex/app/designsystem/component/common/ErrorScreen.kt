package ru.selbedex.app.designsystem.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ru.selbedex.app.R
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.theme.VeDimens

/**
 * Error state with the message and a retry button, shown in place of content that failed to load.
 *
 * It takes the full width but only its own height: one screen places it inside a form, above the
 * submit button, and filling the height there would push that button out of view.
 */
@Composable
fun ErrorScreen(
    message: String,
    onRetry: () -> Unit,
) {
    // The column takes full width but wraps its height. Space12 separates the icon, the message
    // and the retry button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(VeDimens.Space24),
        verticalArrangement = Arrangement.spacedBy(VeDimens.Space12),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so contentDescription is null. Screen readers get the meaning
        // from the message below it.
        Icon(
            painter = painterResource(VeIcons.info),
            contentDescription = null,
            modifier = Modifier.size(VeDimens.Icon32),
            tint = MaterialTheme.colorScheme.error,
        )
        Text(
            text = message,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        // onRetry is passed straight through with no state kept here. Each tap calls it again,
        // even while a retry is already running.
        OutlinedButton(onClick = onRetry, shape = MaterialTheme.shapes.medium) {
            Text(stringResource(R.string.v_work_retry))
        }
    }
}
