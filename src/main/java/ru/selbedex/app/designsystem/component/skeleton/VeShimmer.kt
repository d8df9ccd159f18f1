package ru.selbedex.app.designsystem.component.skeleton

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Draws a light band sweeping left to right over the content, over and over, to mark a
 * placeholder that is still loading. The band is drawn on top and is not clipped here: clip
 * before this modifier to keep it inside a shape.
 */
@Composable
fun Modifier.veShimmer(): Modifier {
    // The transition runs for as long as the modified element stays in composition, and it is
    // shared by nothing else.
    val transition = rememberInfiniteTransition(label = "veShimmer")
    // progress goes linearly from 0 to 1 in 1200 ms, then jumps back to 0 (Restart), so the band
    // always sweeps left to right.
    val progress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "veShimmerProgress",
    )
    // The white is semi-transparent, so the placeholder underneath still shows through the band.
    val highlight = Color.White.copy(alpha = 0.45f)
    return drawWithContent {
        // Content is drawn first and the band after it, so the highlight lies on top.
        drawContent()
        // The state is read here, in the draw phase, so each frame redraws without recomposing.
        val bandWidth = size.width
        // The band is one width wide and travels from fully off the left edge to fully off the
        // right. With width 300: progress 0 gives start -300 (band -300..0), 0.5 gives 0 (0..300),
        // and 1 gives 300 (300..600).
        val start = -bandWidth + 2 * bandWidth * progress.value
        drawRect(
            brush = Brush.linearGradient(
                colors = listOf(Color.Transparent, highlight, Color.Transparent),
                start = Offset(start, 0f),
                end = Offset(start + bandWidth, size.height),
            ),
        )
    }
}
