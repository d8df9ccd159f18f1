/*
 * Draws a tappable heart icon whose tint shows whether a task is a favorite. A tap only calls the
 * caller's handler, so the caller must flip the state.
 */
package ru.selbedex.app.designsystem.component.task

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.theme.VeColors

@Composable
fun FavoriteButton(favorite: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(VeIcons.heart),
            contentDescription = null,
            tint = if (favorite) VeColors.error else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
