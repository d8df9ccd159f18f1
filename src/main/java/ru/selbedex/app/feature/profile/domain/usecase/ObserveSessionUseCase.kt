/*
 * Exposes the session manager's currentUser flow as a callable, so callers can observe SessionUser
 * changes without holding SessionManager.
 */
package ru.selbedex.app.feature.profile.domain.usecase

import jakarta.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser

class ObserveSessionUseCase @Inject constructor(
    private val sessionManager: SessionManager,
) {
    operator fun invoke(): Flow<SessionUser> = sessionManager.currentUser
}
