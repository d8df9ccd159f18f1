/*
 * Shows a snackbar with the given text and suspends until it is dismissed.
 */
package ru.selbedex.app.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun showMessageSnackbar(
    snackbarHostState: SnackbarHostState,
    message: String,
) {
    snackbarHostState.showSnackbar(message = message)
}
