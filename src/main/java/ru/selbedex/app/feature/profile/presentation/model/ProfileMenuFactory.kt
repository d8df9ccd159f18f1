package ru.selbedex.app.feature.profile.presentation.model

import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination

/**
 * Фабрика меню профиля.
 *
 * Собирает две группы: работа + аккаунт/приложение.
 *
 * Набор пунктов зависит от активной роли:
 * - роль EXECUTOR: "Мои задания", "Мои отклики", "Мои отзывы", "Кошелёк"
 * - остальные роли: "Мои заказы", "Мои отзывы"
 *
 * @param activeRole текущая активная роль пользователя.
 * @param notificationUnreadCount количество непрочитанных уведомлений для бейджа.
 * @param referralEnabled показывать ли пункт реферальной программы.
 * @return упорядоченный список [ProfileMenuGroup] для отображения на экране.
 */
object ProfileMenuFactory {
    fun create(
        activeRole: UserRole,
        notificationUnreadCount: Int = 0,
        referralEnabled: Boolean = false,
    ): List<ProfileMenuGroup> = listOf(
        ProfileMenuGroup(
            title = "Работа",
            items = buildList {
                // MY_TASKS is always the first item; only its title follows the role, so
                // non-executors reach the same destination labelled as their orders.
                add(
                    ProfileMenuItem(
                        id = ProfileDestination.MY_TASKS,
                        title = if (activeRole == UserRole.EXECUTOR) "Мои задания" else "Мои заказы",
                        icon = VeIcons.briefcase,
                    ),
                )
                // Applications sits between tasks and reviews, so for an executor the group order
                // is tasks, applications, reviews, wallet.
                if (activeRole == UserRole.EXECUTOR) {
                    add(ProfileMenuItem(ProfileDestination.APPLICATIONS, "Мои отклики", VeIcons.document))
                }
                add(ProfileMenuItem(ProfileDestination.REVIEWS, "Мои отзывы", VeIcons.star))
                // Wallet is added only for EXECUTOR; other roles get a two-item work group.
                if (activeRole == UserRole.EXECUTOR) {
                    add(ProfileMenuItem(ProfileDestination.WALLET, "Кошелёк", VeIcons.wallet))
                }
            },
        ),
        ProfileMenuGroup(
            title = "Аккаунт и приложение",
            items = buildList {
                add(ProfileMenuItem(ProfileDestination.ACCOUNT, "Аккаунт", VeIcons.user))
                // The badge carries the count as passed in, with no clamping; the default of 0
                // gives an item without a count.
                add(
                    ProfileMenuItem(
                        ProfileDestination.NOTIFICATIONS,
                        "Уведомления",
                        VeIcons.bell,
                        badgeCount = notificationUnreadCount,
                    ),
                )
                add(ProfileMenuItem(ProfileDestination.SETTINGS, "Настройки", VeIcons.settings))
                add(ProfileMenuItem(ProfileDestination.HELP, "Помощь", VeIcons.info))
                add(ProfileMenuItem(ProfileDestination.FEEDBACK, "Обратная связь", VeIcons.mail))
                // Referral is always last in the account group and shares the document icon with
                // applications.
                if (referralEnabled) {
                    add(ProfileMenuItem(ProfileDestination.REFERRAL, "Реферальная программа", VeIcons.document))
                }
            },
        ),
    )
}
