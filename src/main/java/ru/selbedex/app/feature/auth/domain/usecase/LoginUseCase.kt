/*
 * Injectable use case forwarding email and password to AuthRepository.login and returning its
 * NetworkResult unchanged.
 */
package ru.selbedex.app.feature.auth.domain.usecase

import jakarta.inject.Inject
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.auth.data.repository.AuthRepository

class LoginUseCase
    @Inject
    constructor(
        private val repository: AuthRepository,
    ) {
        suspend operator fun invoke(
            email: String,
            password: String,
        ): NetworkResult<Unit> = repository.login(email, password)
    }
