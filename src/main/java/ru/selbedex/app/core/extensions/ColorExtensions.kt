/*
 * Turns a colour string into a Compose Color, falling back to BrandColors.Primary when it is null
 * or parseColor rejects it.
 */
package ru.selbedex.app.core.extensions

import androidx.compose.ui.graphics.Color
import ru.selbedex.app.designsystem.theme.BrandColors

fun String?.toComposeColor(): Color {
    if (this == null) return BrandColors.Primary
    return try {
        android.graphics.Color.parseColor(this).let { Color(it) }
    } catch (e: Exception) {
        BrandColors.Primary
    }
}
