/*
 * Three Android Studio previews each call DesignPreview with a dark flag, which it forwards to
 * SelbeDexTheme as darkTheme.
 */
package ru.selbedex.app.designsystem.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light")
@Composable
private fun LightDesignPreview() {
    DesignPreview(dark = false)
}

@Preview(name = "Dark")
@Composable
private fun DarkDesignPreview() {
    DesignPreview(dark = true)
}

/**
 * Passes the same dark = false as the Light preview; its annotation sets only a name.
 */
@Preview(name = "Large text")
@Composable
private fun LargeTextDesignPreview() {
    DesignPreview(dark = false)
}

@Composable
private fun DesignPreview(dark: Boolean) {
    SelbeDexTheme(darkTheme = dark) {
    }
}
