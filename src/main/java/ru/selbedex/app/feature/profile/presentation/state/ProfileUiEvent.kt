package ru.selbedex.app.feature.profile.presentation.state

/** One-shot events of the profile screen. */
sealed interface ProfileUiEvent {
    /** The session has ended; the screen leaves for the login flow. */
    data object LoggedOut : ProfileUiEvent
}
