/*
 * Injectable use case calling AuthRepository.logout and returning whatever it returns.
 */
package ru.selbedex.app.feature.auth.domain.usecase

import jakarta.inject.Inject
import ru.selbedex.app.feature.auth.data.repository.AuthRepository

class LogoutUseCase
    @Inject
    constructor(
        private val repository: AuthRepository,
    ) {
        suspend operator fun invoke() = repository.logout()
    }
