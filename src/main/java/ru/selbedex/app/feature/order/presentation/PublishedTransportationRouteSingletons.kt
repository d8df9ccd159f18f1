/*
 * Keeps the route-retry button label as one shared lambda whose RowScope receiver fits row-scoped
 * slots.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PublishedTransportationRouteSingletons {
    val routeButtonText: @Composable RowScope.() -> Unit = { Text("Повторить построение маршрута") }
}
