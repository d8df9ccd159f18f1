/*
 * Sets the logo's 96 by 96 dp size, its top and bottom gradient colours taken from the brand
 * colours, and a white letter colour.
 */
package ru.selbedex.app.designsystem.logo

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.selbedex.app.designsystem.theme.BrandColors

object LogoDefaults {
    val width: Dp = 96.dp
    val height: Dp = 96.dp
    val pinTopColor: Color = BrandColors.GradientStart
    val pinBottomColor: Color = BrandColors.GradientEnd

    val letterColor: Color = Color.White
}
