package ru.selbedex.app.designsystem.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ru.selbedex.app.designsystem.theme.VeDimens

/**
 * Empty state of a list: a title and an explaining line, centred in the space it is given.
 *
 * @param subtitle the explaining line; screens pass it as `subtitle` or as [body].
 * @param body same as [subtitle].
 */
@Composable
fun EmptyScreen(
    title: String,
    subtitle: String? = null,
    body: String? = subtitle,
) {
    // fillMaxSize plus vertical centring places the title and line in the middle of whatever
    // height the parent gives, with 8 dp between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(VeDimens.Space24),
        verticalArrangement = Arrangement.spacedBy(VeDimens.Space8, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        // body wins over subtitle when both are given. Null hides the line, but an empty string
        // still adds an empty Text and its 8 dp gap.
        body?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
    }
}
