/*
 * Sets corner radii and wraps them in a Material 3 Shapes object, so theme components get matching
 * rounded corners.
 */
package ru.selbedex.app.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

// ═══════════════════════════════════════════════════════════════════════════════
// РАДИУСЫ ФОРМ
// ═══════════════════════════════════════════════════════════════════════════════
object BrandShapes {
    val Small = 8.dp
    val Medium = 12.dp
    val Large = 16.dp
    val ExtraLarge = 24.dp

    val MaterialShapes = Shapes(
        extraSmall = RoundedCornerShape(4.dp),
        small = RoundedCornerShape(Small),
        medium = RoundedCornerShape(Medium),
        large = RoundedCornerShape(Large),
        extraLarge = RoundedCornerShape(ExtraLarge)
    )
}
