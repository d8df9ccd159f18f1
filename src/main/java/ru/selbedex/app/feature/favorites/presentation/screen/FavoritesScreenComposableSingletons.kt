/*
 * Holds two shared composable lambdas: a fixed title text and a back-arrow icon.
 */
package ru.selbedex.app.feature.favorites.presentation.screen

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.selbedex.app.core.design.icon.VeIcons

object `ComposableSingletons$FavoritesScreenKt` {
  /**
   * No style is passed, so Text uses the ambient LocalTextStyle.
   */
  internal var `lambda$-715173811`: @Composable() (() -> Unit) =
        {
            Text(
                text = "Избранное",
            )
        }
  /**
   * The content description gives screen readers a label for the icon.
   */
  internal var `lambda$552465325`: @Composable() (() -> Unit) =
        {
            Icon(
                painter = painterResource(id = VeIcons.arrowBack),
                contentDescription = "Назад",
            )
        }
}
