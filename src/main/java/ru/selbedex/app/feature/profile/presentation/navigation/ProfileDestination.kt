package ru.selbedex.app.feature.profile.presentation.navigation

/**
 * Пункты меню профиля.
 *
 * Используется в [ru.selbedex.app.feature.profile.presentation.model.ProfileMenuItem]
 * как идентификатор пункта меню.
 */
enum class ProfileDestination {
    ACCOUNT,
    /**
     * FAVORITES and ABOUT are never produced by ProfileMenuFactory; its menu uses the other
     * entries.
     */
    MY_TASKS,
    APPLICATIONS,
    REVIEWS,
    FAVORITES,
    WALLET,
    NOTIFICATIONS,
    SETTINGS,
    FEEDBACK,
    HELP,
    REFERRAL,
    ABOUT,
}
