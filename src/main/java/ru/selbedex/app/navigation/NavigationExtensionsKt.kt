/*
 * Navigates to a route without stacking duplicate copies, popping back to the graph start while
 * saving and restoring state.
 */
@file:JvmName("NavigationExtensionsKt")

package ru.selbedex.app.navigation

import androidx.navigation.NavHostController

fun NavHostController.navigateSingleTop(route: String) {
    navigate(route) {
        launchSingleTop = true
        restoreState = true
        popUpTo(graph.startDestinationId) { saveState = true }
    }
}
