/*
 * Immutable data for the About screen; the name and version stay empty until the view model fills
 * them in.
 */
package ru.selbedex.app.feature.about.presentation.state

data class AboutUiState(
    val appName: String = "",
    val versionName: String = "",
    val description: String = "SelbeDex — приложение для поиска исполнителей и заказов."
)
