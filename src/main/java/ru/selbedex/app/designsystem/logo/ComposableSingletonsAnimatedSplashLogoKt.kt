/*
 * Holds two fixed composable text blocks, a tagline and a bold title, for a splash logo. Each
 * takes an AnimatedVisibilityScope receiver so it can be passed directly as AnimatedVisibility
 * content. Only the tagline sets a colour, the theme's onSurfaceVariant.
 */
package ru.selbedex.app.designsystem.logo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletonsAnimatedSplashLogoKt {
    val taglineText: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "Работа рядом. Всегда.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * No colour is passed, so the title's colour comes from the style or the surrounding content
     * defaults.
     */
    val titleText: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "SelbeDex",
            style = MaterialTheme.typography.headlineLarge,
            fontWeight = FontWeight.Bold,
        )
    }

}
