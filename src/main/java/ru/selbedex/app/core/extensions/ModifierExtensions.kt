/*
 * Shrinks a composable to 98% while its interaction source reports a press, and animates it back
 * to full size on release.
 */
package ru.selbedex.app.core.extensions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

@Composable
fun Modifier.pressScale(interactionSource: MutableInteractionSource): Modifier {
    // Only presses emitted into this same source are seen, so the caller's clickable must use it.
    val pressed = interactionSource.collectIsPressedAsState().value
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.98f else 1f,
        label = "pressScale"
    )
    return this.scale(scale)
}
