/*
 * Injectable use case passing registration details to AuthRepository.register in the same order.
 */
package ru.selbedex.app.feature.auth.domain.usecase

import jakarta.inject.Inject
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.auth.data.repository.AuthRepository

class RegisterUseCase
    @Inject
    constructor(
        private val repository: AuthRepository,
    ) {
        // referralCode defaults to null, so callers without a code can omit it.
        suspend operator fun invoke(
            name: String,
            email: String,
            phone: String,
            password: String,
            cityId: Long,
            referralCode: String? = null,
        ): NetworkResult<Unit> = repository.register(name, email, phone, password, cityId, referralCode)
    }
