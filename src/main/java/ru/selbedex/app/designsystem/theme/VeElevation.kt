package ru.selbedex.app.designsystem.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Elevation-токены. Сейчас все значения нулевые — без тени.
 */
object VeElevation {
    /** Карточки/списки/плоские поверхности. */
    val Card: Dp = 0.dp

    /** Поиск (поля ввода, search-bar). */
    val Search: Dp = 0.dp

    /** FAB. */
    val Fab: Dp = 0.dp

    /** Диалоги. */
    val Dialog: Dp = 0.dp

    /** ModalBottomSheet / навигационные оверлеи. */
    val Modal: Dp = 0.dp
}
