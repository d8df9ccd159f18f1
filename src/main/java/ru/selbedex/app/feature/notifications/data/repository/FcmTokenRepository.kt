package ru.selbedex.app.feature.notifications.data.repository

import ru.selbedex.app.core.network.NetworkResult

/**
 * Registers this device's push token with the signed-in account.
 */
interface FcmTokenRepository {
    suspend fun registerToken(token: String): NetworkResult<Unit>
}
