/*
 * Chooses between two renderings of a customer's avatar, a loaded image or a letter on a filled
 * circle, and gives both the same sized and clipped modifier so they come out as identical
 * circles.
 */
package ru.selbedex.app.designsystem.component.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.model.CustomerUi
import ru.selbedex.app.designsystem.component.common.VeAsyncImage

/**
 * Round 40 dp avatar of a user: the photo when there is one, else the first letter of the name.
 */
@Composable
fun UserAvatar(
    customer: CustomerUi,
    modifier: Modifier = Modifier,
) {
    // The size is set before the clip, so the circle is cut from a 40 dp square. Both branches
    // reuse this one modifier.
    val avatarModifier = modifier
        .size(40.dp)
        .clip(CircleShape)
    // A blank URL such as "  " counts as absent and gets the letter.
    if (!customer.avatar.isNullOrBlank()) {
        VeAsyncImage(url = customer.avatar, modifier = avatarModifier)
    } else {
        Box(
            modifier = avatarModifier.background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            // The name is trimmed before the first character is taken, so "  anna" shows "A". An
            // empty or all-blank name gives "", which leaves the circle with no letter.
            Text(
                text = customer.name.trim().take(1).uppercase(),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    }
}
