package ru.selbedex.app.core.datastore

import ru.selbedex.app.core.model.UserRole

/**
 * Минимальные данные пользователя из профиля.
 */
data class SessionUser(
    val id: Long? = null,
    val name: String = "",
    val email: String = "",
    val avatar: String? = null,
    val availableRoles: Set<UserRole> = emptySet(),
    /** ID города, если указан. */
    val cityId: Long? = null,
    /** Название города. */
    val cityName: String? = null,
) {
    /** Есть ли роль исполнителя. */
    val hasExecutorRole: Boolean get() = availableRoles.contains(UserRole.EXECUTOR)
    /** Есть ли роль заказчика. */
    val hasCustomerRole: Boolean get() = availableRoles.contains(UserRole.CUSTOMER)
    /** Несколько ролей. */
    val hasMultipleRoles: Boolean get() = availableRoles.size > 1
}
