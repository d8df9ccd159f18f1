/*
 * Holds fixed ARGB colours for a dark theme: dark background and surface steps, a grey divider and
 * outline, light text, and a light primary accent.
 */
package ru.selbedex.app.designsystem.theme

import androidx.compose.ui.graphics.Color

/** Тёмная тема. */
object VeDarkColors {
    val Background      = Color(0xFF111318)
    val Surface         = Color(0xFF191C22)
    val SurfaceVariant  = Color(0xFF252930)
    val Outline         = Color(0xFF858D9B)
    val Divider         = Color(0xFF343942)
    val TextPrimary     = Color(0xFFFFFFFF)
    val TextSecondary   = Color(0xFFB4BBC7)
    val Primary         = Color(0xFF60A5FA)
}
