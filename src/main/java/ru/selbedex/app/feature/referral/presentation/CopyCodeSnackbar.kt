/*
 * Suspend callable that shows a fixed copy-confirmation snackbar.
 */
package ru.selbedex.app.feature.referral.presentation

import androidx.compose.material3.SnackbarHostState

private class CopyCodeSnackbar(
    private val snackbar: SnackbarHostState,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Suspends until the snackbar is dismissed.
        snackbar.showSnackbar("Код скопирован")
    }
}
