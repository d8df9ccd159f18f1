package ru.selbedex.app.designsystem.component.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.selbedex.app.designsystem.theme.VeDimens
import ru.selbedex.app.designsystem.theme.VeElevation

/**
 * Flat card of the app: medium corners, a hairline outline instead of a shadow (card elevation is
 * zero), and inner padding around [content].
 *
 * Click handling stays with the caller's [modifier], so the ripple follows whatever clip the
 * caller sets.
 *
 * @param contentPadding space between the card's edge and [content].
 * @param padding same as [contentPadding]; some cards pass it under this name.
 * @param containerColor background; text and icons inside take the matching content colour.
 */
@Composable
fun VeCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(VeDimens.Space16),
    padding: PaddingValues = contentPadding,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The 1 dp outlineVariant stroke is what separates the card from its background. The shape is
    // the same medium shape that buttons and fields use.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = VeElevation.Card),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // Only padding is read. It falls back to contentPadding, so a caller may pass either name.
        // If both are passed, padding wins and contentPadding is ignored.
        Column(modifier = Modifier.padding(padding), content = content)
    }
}
