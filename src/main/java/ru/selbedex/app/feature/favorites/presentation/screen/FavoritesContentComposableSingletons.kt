/*
 * Holds one shared composable lambda that draws a fixed heading label inside a lazy list item.
 */
package ru.selbedex.app.feature.favorites.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$FavoritesContentKt` {
  /**
   * Reads typography and primary colour from MaterialTheme when composed; the LazyItemScope
   * receiver goes unused.
   */
  internal var `lambda$-1630060274`: @Composable()
    (LazyItemScope.() -> Unit) =
        {
            Text(
                text = "Задания",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
}
