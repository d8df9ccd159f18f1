/*
 * Draws the logo on a Canvas sized by LogoDefaults: a pin outline filled with a top-to-bottom
 * gradient, then a white V stroked over it. Every point is a fraction of the canvas width or
 * height, so the shape scales with the size, but the 9 px stroke width does not.
 */
package ru.selbedex.app.designsystem.logo

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill

@Composable
fun VeLogo(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier.size(width = LogoDefaults.width, height = LogoDefaults.height)) {
        val w = size.width
        val h = size.height
        // Pin outline: tip at the bottom centre, rounded head near the top
        val path = Path().apply {
            // On a 100 px square, the outline starts at the tip (50,100), curves up the right side
            // to the head top (50,8), then mirrors down the left side back to the tip.
            moveTo(w / 2f, h)
            cubicTo(w * 0.95f, h * 0.70f, w * 0.90f, h * 0.20f, w * 0.50f, h * 0.08f)
            cubicTo(w * 0.10f, h * 0.20f, w * 0.05f, h * 0.70f, w / 2f, h)
        }
        drawPath(
            path = path,
            brush = Brush.verticalGradient(
                listOf(LogoDefaults.pinTopColor, LogoDefaults.pinBottomColor),
            ),
            style = Fill,
        )
        // Two strokes meeting at the bottom form the "V"
        drawLine(
            color = LogoDefaults.letterColor,
            start = Offset(w * 0.34f, h * 0.30f),
            end = Offset(w * 0.50f, h * 0.60f),
            strokeWidth = 9f,
            cap = StrokeCap.Round,
        )
        // This arm mirrors the left one: on a 100 px square it runs from (66,30) down to the
        // shared point (50,60).
        drawLine(
            color = LogoDefaults.letterColor,
            start = Offset(w * 0.66f, h * 0.30f),
            end = Offset(w * 0.50f, h * 0.60f),
            strokeWidth = 9f,
            cap = StrokeCap.Round,
        )
    }
}
