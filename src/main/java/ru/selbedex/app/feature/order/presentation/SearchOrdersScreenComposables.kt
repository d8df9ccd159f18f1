/*
 * Defines the search-orders screen's fixed UI pieces as top-level composable lambdas, so each is
 * one shared instance that callers pass by reference. SearchOrdersEmptyHint stacks a rounded icon
 * tile over a title and a secondary line. ChecklistIconContent fills that tile.
 * SearchOrdersOfflineStateItem takes a LazyItemScope receiver, so it fits a lazy list item slot
 * directly.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.design.icon.VeIcons

internal val SearchOrdersOfflineStateItem: @Composable LazyItemScope.() -> Unit =
    {
        ShiftOrdersOfflineState()
    }

/**
 * The 14dp padding inside the 52dp tile leaves 52 − 2×14 = 24dp for the icon. A null
 * contentDescription makes accessibility services treat the icon as decorative.
 */
internal val ChecklistIconContent: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(VeIcons.checklist),
            contentDescription = null,
            modifier = Modifier.padding(14.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

internal val SearchOrdersEmptyHint: @Composable () -> Unit =
    {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Surface(
                modifier = Modifier.size(52.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
                content = ChecklistIconContent,
            )
            // The title asks the user to go on the line to receive orders. The muted line below
            // tells them to choose a city and categories, then start the shift.
            Text(
                "Выйдите на линию, чтобы получать заказы",
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                "Выберите город и категории, затем начните смену.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
