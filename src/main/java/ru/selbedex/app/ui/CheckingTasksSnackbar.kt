/*
 * Shows a snackbar saying current tasks are being checked; suspends until dismissed.
 */
package ru.selbedex.app.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun showCheckingTasksSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(message = "Проверяем текущие задания…")
}
