package ru.selbedex.app.core.datastore

import ru.selbedex.app.core.model.UserRole

/**
 * Состояние сессии: данные пользователя, выбранная роль и признак авторизации.
 */
data class SessionState(
    val user: SessionUser = SessionUser(),
    val activeRole: UserRole? = null,
    val isAuthorized: Boolean = false,
)
