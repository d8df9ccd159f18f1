/*
 * Holds the same tagline and title text blocks as the splash variant, each usable as
 * AnimatedVisibility content through its scope receiver. Here the tagline sets no colour, so its
 * colour comes from the style or surrounding defaults.
 */
package ru.selbedex.app.designsystem.logo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletonsAnimatedVeLogoKt {
    val taglineText: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "Работа рядом. Всегда.",
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    val titleText: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "SelbeDex",
            style = MaterialTheme.typography.headlineLarge,
            fontWeight = FontWeight.Bold,
        )
    }

}
