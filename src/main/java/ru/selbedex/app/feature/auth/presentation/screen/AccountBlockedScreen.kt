/*
 * Shows a full-screen notice that the account is restricted. It has an error-coloured icon, the
 * restriction reason or a fallback text, the restriction end time or a note that it never ends,
 * and a button that passes control back through onBackToLogin. The end time is formatted by a
 * private extension that shows the input unchanged when it cannot be parsed.
 */
package ru.selbedex.app.feature.auth.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.theme.VeDimens

/**
 * Null and blank are handled the same way for both reason and blockedUntil, so callers can pass
 * either one when the server gives nothing.
 */
@Composable
fun AccountBlockedScreen(
    reason: String?,
    blockedUntil: String?,
    onBackToLogin: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = VeDimens.space24),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Surface(
            modifier = Modifier.size(72.dp),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.error,
        ) {
            // The null content description marks the icon as decorative. The 18dp padding inside
            // the 72dp circle leaves a 36dp glyph.
            Icon(Icons.Default.Block, null, modifier = Modifier.padding(18.dp))
        }
        Spacer(Modifier.height(VeDimens.space24))
        Text("Доступ к аккаунту ограничен", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(VeDimens.space12))
        // A whitespace-only reason counts as missing and is replaced by the generic support text.
        Text(
            reason?.takeIf { it.isNotBlank() }
                ?: "Обратитесь в поддержку для уточнения причины ограничения.",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(VeDimens.space12))
        // A missing or blank end time reads as an indefinite restriction. Any other value goes
        // through the formatter, even if it is not a valid timestamp.
        Text(
            text = if (!blockedUntil.isNullOrBlank()) {
                "Ограничение действует до ${blockedUntil.toBlockedUntilDisplay()}"
            } else {
                "Срок ограничения: бессрочно"
            },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(VeDimens.space32))
        VeButton(
            text = "Вернуться ко входу",
            onClick = onBackToLogin,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

// Formats an ISO offset timestamp in the local zone; returns the raw value if it can't be parsed.
private fun String.toBlockedUntilDisplay(): String {
    return runCatching {
        // atZoneSameInstant keeps the moment but shows it as device-local clock time. The pattern
        // gives an unpadded day, the full Russian month name and 24-hour time. Input without an
        // offset fails here and falls through to getOrDefault.
        OffsetDateTime.parse(this)
            .atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm", Locale("ru")))
    }.getOrDefault(this)
}
