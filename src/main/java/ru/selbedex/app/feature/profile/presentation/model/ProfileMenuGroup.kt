package ru.selbedex.app.feature.profile.presentation.model

/**
 * Группа пунктов меню профиля.
 *
 * @property title заголовок группы (null для группы без заголовка).
 * @property items упорядоченный список пунктов внутри группы.
 */
data class ProfileMenuGroup(
    val title: String? = null,
    val items: List<ProfileMenuItem>,
)
