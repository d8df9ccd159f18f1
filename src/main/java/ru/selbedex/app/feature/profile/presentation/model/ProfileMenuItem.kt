package ru.selbedex.app.feature.profile.presentation.model

import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination

/**
 * Пункт меню профиля.
 *
 * @property id пункт назначения, к которому ведёт пункт меню.
 * @property title текстовая метка пункта меню.
 * @property icon идентификатор иконки из [ru.selbedex.app.core.design.icon.VeIcons].
 * @property badgeCount счётчик непрочитанных на бейдже.
 */
data class ProfileMenuItem(
    val id: ProfileDestination,
    val title: String,
    val icon: Int,
    val badgeCount: Int = 0,
)
