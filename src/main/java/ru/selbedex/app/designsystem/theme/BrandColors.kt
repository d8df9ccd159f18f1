/*
 * Holds the app's fixed colors as ARGB values with full alpha, grouped into brand, surface, text
 * and status colors.
 */
package ru.selbedex.app.designsystem.theme

import androidx.compose.ui.graphics.Color

// ═══════════════════════════════════════════════════════════════════════════════
// ПАЛИТРА ЦВЕТОВ
// ═══════════════════════════════════════════════════════════════════════════════
object BrandColors {
    val Primary = Color(0xFF2563EB)        // Blue 600
    val PrimaryDark = Color(0xFF1D4ED8)    // Blue 700
    val GradientStart = Color(0xFF22C7E8)
    /**
     * Points at Primary rather than repeating the value, so changing Primary also moves the
     * gradient's end color.
     */
    val GradientEnd = Primary              // #2563EB

    val Background = Color(0xFFF7F8FA)
    val Surface = Color(0xFFFFFFFF)        // white
    val SurfaceVariant = Color(0xFFF0F2F5)
    val Outline = Color(0xFF828995)
    val Divider = Color(0xFFE2E5EA)

    val TextPrimary = Color(0xFF20242D)
    val TextSecondary = Color(0xFF606977)
    val TextDisabled = Color(0xFFA3A6B0)
    /**
     * Declared as its own value rather than a reference to Surface, so changing one leaves the
     * other as it is.
     */
    val TextInverse = Color(0xFFFFFFFF)    // white

    val Success = Color(0xFF16A34A)        // green-600
    val Warning = Color(0xFFF59E0B)        // amber-500
    val Error = Color(0xFFDC2626)          // red-600
    val Info = Color(0xFF0EA5E9)           // sky-500
}
