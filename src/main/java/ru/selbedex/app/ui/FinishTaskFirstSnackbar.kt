/*
 * Shows a snackbar asking the user to finish or cancel the current task first.
 */
package ru.selbedex.app.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun showFinishTaskFirstSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(message = "Сначала завершите или отмените текущее задание.")
}
