/*
 * Supplies the shift category picker's fixed "Find category" label, a decorative search icon and a
 * "Done" label as shared composable lambdas. ReadyText takes a RowScope receiver, so it fits
 * row-content slots.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.selbedex.app.core.design.icon.VeIcons

internal val FindCategoryText: @Composable () -> Unit =
    {
        Text("Найти категорию")
    }

internal val SearchIcon: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(VeIcons.search),
            contentDescription = null,
        )
    }

internal val ReadyText: @Composable RowScope.() -> Unit =
    {
        Text("Готово")
    }
