/*
 * Injectable use case whose invoke operator fetches the current user from AuthRepository,
 * returning its NetworkResult unchanged.
 */
package ru.selbedex.app.feature.auth.domain.usecase

import jakarta.inject.Inject
import ru.selbedex.app.core.model.User
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.auth.data.repository.AuthRepository

class GetCurrentUserUseCase
    @Inject
    constructor(
        private val repository: AuthRepository,
    ) {
        suspend operator fun invoke(): NetworkResult<User> = repository.currentUser()
    }
