package ru.selbedex.app.ui.navigation

import androidx.navigation.NavHostController

/** Navigates back by popping the back stack of [navController]. */
private class SelbeDexNavHostPopBackStack_18(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // The Boolean result is discarded, so with nothing left to pop this does nothing.
        navController.popBackStack()
    }
}
