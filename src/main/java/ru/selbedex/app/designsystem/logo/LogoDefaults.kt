package ru.selbedex.app.designsystem.logo

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Width and height are equal, so the pin keeps its proportions at the default size.
 */
object LogoDefaults {
    val width: Dp = 96.dp
    val height: Dp = 96.dp
    val pinTopColor: Color = Color(0xFF22C7E8)
    val pinBottomColor: Color = Color(0xFF2563EB)

    val letterColor: Color = Color.White
}
