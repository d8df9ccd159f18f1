/*
 * Supplies the app's Material 3 theme by pairing a light and a dark color scheme with shared
 * shapes and typography. Both schemes are built once at file level from the VeColors and
 * VeDarkColors tokens plus a few literal colors. The SelbeDexTheme composable picks one scheme and
 * hands all three to MaterialTheme, which makes them available to every composable inside its
 * content.
 */
package ru.selbedex.app.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not passed here keep lightColorScheme's defaults. inversePrimary borrows the dark primary
 * so inverse surfaces still show a readable accent. A transparent surfaceTint stops Material 3's
 * tonal elevation from tinting raised surfaces with primary.
 */
private val LightScheme = lightColorScheme(
    primary = VeColors.Primary,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFEAF0FF),
    onPrimaryContainer = VeColors.PrimaryDark,
    inversePrimary = VeDarkColors.Primary,
    secondary = VeColors.TextSecondary,
    onSecondary = Color.White,
    secondaryContainer = VeColors.SurfaceVariant,
    onSecondaryContainer = VeColors.TextPrimary,
    tertiary = Color(0xFF216747),
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFFE8F3EC),
    onTertiaryContainer = Color(0xFF184C35),
    background = VeColors.Background,
    onBackground = VeColors.TextPrimary,
    surface = VeColors.Surface,
    onSurface = VeColors.TextPrimary,
    surfaceVariant = VeColors.SurfaceVariant,
    onSurfaceVariant = VeColors.TextSecondary,
    surfaceTint = Color.Transparent,
    inverseSurface = VeColors.TextPrimary,
    inverseOnSurface = VeColors.TextInverse,
    error = VeColors.Error,
    onError = Color.White,
    errorContainer = Color(0xFFFBE9E8),
    onErrorContainer = Color(0xFF8C2424),
    outline = VeColors.Outline,
    outlineVariant = VeColors.Divider,
    surfaceBright = Color.White,
    surfaceDim = VeColors.SurfaceVariant,
    surfaceContainer = VeColors.SurfaceVariant,
    surfaceContainerHigh = Color(0xFFF0F1F4),
    surfaceContainerHighest = Color(0xFFEAEBEF),
    surfaceContainerLow = VeColors.SurfaceVariant,
    surfaceContainerLowest = Color.White,
)

/**
 * This scheme mirrors the light one role by role. inversePrimary points back to the light primary,
 * and surfaceContainerLowest is pure black, so the darkest container sits below the background.
 */
private val DarkScheme = darkColorScheme(
    primary = VeDarkColors.Primary,
    onPrimary = Color(0xFF003258),
    primaryContainer = Color(0xFF223A62),
    onPrimaryContainer = Color(0xFFD1E4FF),
    inversePrimary = VeColors.Primary,
    secondary = Color(0xFF94A3B8),
    onSecondary = Color(0xFF1E293B),
    secondaryContainer = Color(0xFF363C45),
    onSecondaryContainer = Color(0xFFE2E8F0),
    tertiary = Color(0xFF8AD7B0),
    onTertiary = Color(0xFF103824),
    tertiaryContainer = Color(0xFF193D2E),
    onTertiaryContainer = Color(0xFFBCEED0),
    background = VeDarkColors.Background,
    onBackground = VeDarkColors.TextPrimary,
    surface = VeDarkColors.Surface,
    onSurface = VeDarkColors.TextPrimary,
    surfaceVariant = VeDarkColors.SurfaceVariant,
    onSurfaceVariant = VeDarkColors.TextSecondary,
    surfaceTint = Color.Transparent,
    inverseSurface = Color(0xFFE2E8F0),
    inverseOnSurface = Color(0xFF0F172A),
    error = Color(0xFFFFB4AB),
    onError = Color(0xFF410002),
    errorContainer = Color(0xFF542629),
    onErrorContainer = Color(0xFFFFDAD6),
    outline = VeDarkColors.Outline,
    outlineVariant = VeDarkColors.Divider,
    surfaceBright = Color(0xFF363C45),
    surfaceDim = VeDarkColors.Background,
    surfaceContainer = VeDarkColors.SurfaceVariant,
    surfaceContainerHigh = Color(0xFF2D323A),
    surfaceContainerHighest = Color(0xFF363C45),
    surfaceContainerLow = Color(0xFF191C22),
    surfaceContainerLowest = Color(0xFF000000),
)

/**
 * darkTheme defaults to the system setting read during composition, and callers can pass a fixed
 * value to force one mode.
 */
@Composable
fun SelbeDexTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Both schemes are top-level values, so switching modes swaps between two existing instances
    // rather than building a new scheme.
    val colors = if (darkTheme) DarkScheme else LightScheme
    MaterialTheme(
        colorScheme = colors,
        shapes = VeShapes,
        typography = VeTypography,
        content = content,
    )
}
