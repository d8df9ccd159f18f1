package ru.selbedex.app.feature.dashboard.presentation

import ru.selbedex.app.feature.dashboard.data.DashboardDto

/**
 * Starts as loading; a failed reload keeps the summary that was already shown next to the error.
 */
data class DashboardUiState(
    val isLoading: Boolean = true,
    val dashboard: DashboardDto? = null,
    val error: String? = null,
)
