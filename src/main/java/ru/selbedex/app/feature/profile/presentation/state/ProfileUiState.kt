package ru.selbedex.app.feature.profile.presentation.state

import ru.selbedex.app.core.model.UserRole

/**
 * Состояние экрана профиля.
 *
 * @property activeRole роль, по которой строится меню; без выбранной роли — заказчик.
 * @property isRoleUpdating идёт смена роли на сервере.
 * @property error текст последней ошибки (null — ошибки нет).
 * @property notificationUnreadCount число непрочитанных уведомлений для бейджа меню.
 * @property referralProgramEnabled показывать ли пункт реферальной программы.
 */
data class ProfileUiState(
    val isAuthorized: Boolean = false,
    val userName: String = "",
    val avatar: String? = null,
    val cityName: String? = null,
    val availableRoles: Set<UserRole> = emptySet(),
    val activeRole: UserRole = UserRole.CUSTOMER,
    val isRoleUpdating: Boolean = false,
    val error: String? = null,
    val notificationUnreadCount: Int = 0,
    val referralProgramEnabled: Boolean = false,
)
