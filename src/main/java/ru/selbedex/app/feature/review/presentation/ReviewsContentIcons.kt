/*
 * Draws the back-arrow icon from the design icon set, with "Назад" as its accessibility
 * description.
 */
package ru.selbedex.app.feature.review.presentation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.selbedex.app.core.design.icon.VeIcons

@Composable
fun ArrowBackIcon() {
    Icon(painterResource(VeIcons.arrowBack), "Назад")
}
