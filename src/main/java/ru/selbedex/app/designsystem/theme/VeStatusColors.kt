/*
 * Gives status colours and their container colours, each with a light-theme and a dark-theme
 * shade. Every getter is composable and picks its shade through the private dark check.
 */
package ru.selbedex.app.designsystem.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Семантические цвета статусов. Оттенок выбирается по светлоте фона
 * текущей цветовой схемы (тёмная или светлая тема).
 */
object VeStatusColors {
    val success: Color @Composable get() = if (dark) Color(0xFF8AD7B0) else Color(0xFF216747)
    val successContainer: Color @Composable get() = if (dark) Color(0xFF193D2E) else Color(0xFFE8F3EC)
    val warning: Color @Composable get() = if (dark) Color(0xFFF0CB83) else Color(0xFF805600)
    val warningContainer: Color @Composable get() = if (dark) Color(0xFF44351B) else Color(0xFFF8F0DE)

    /**
     * Dark means the current scheme's background has relative luminance below 0.5. A background
     * such as 0xFF111318 falls far under that. It can only be read inside composition.
     */
    private val dark: Boolean
        @Composable get() = MaterialTheme.colorScheme.background.luminance() < 0.5f
}
