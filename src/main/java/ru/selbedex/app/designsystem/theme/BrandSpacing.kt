/*
 * Holds spacing, control-height and icon-size constants in dp, layered so that semantic names
 * point at base steps on a 4 dp grid.
 */
package ru.selbedex.app.designsystem.theme

import androidx.compose.ui.unit.dp

// ═══════════════════════════════════════════════════════════════════════════════
// РАЗМЕРЫ
// ═══════════════════════════════════════════════════════════════════════════════
object BrandSpacing {
    // Базовые отступы (4px система)
    val Space4 = 4.dp
    val Space8 = 8.dp
    val Space12 = 12.dp
    val Space16 = 16.dp
    val Space20 = 20.dp
    val Space24 = 24.dp
    val Space32 = 32.dp
    val Space48 = 48.dp
    val Space64 = 64.dp

    // Семантические отступы
    val Small = Space8
    /**
     * These are aliases, not copies of numbers: changing Space16 also shifts Medium, and through
     * it DefaultHorizontal and DefaultVertical.
     */
    val Medium = Space16
    val Large = Space24
    val ExtraLarge = Space32

    // Отступы экрана
    val DefaultHorizontal = Medium
    val DefaultVertical = Medium

    // Высота для контролов
    val ButtonHeight = 52.dp
    val TextFieldHeight = 52.dp
    val SearchHeight = 52.dp

    // Размеры иконок
    val Icon16 = 16.dp
    val Icon20 = 20.dp
    val Icon24 = 24.dp
    val Icon28 = 28.dp
    val Icon32 = 32.dp
}
