/*
 * Handles sign-in, registration, e-mail verification, logout and current-user lookup against the
 * v1 auth API, with each call wrapped in safeApiCall, which returns a NetworkResult. Successful
 * login, registration and verification all go through saveSession. saveSession stores the token
 * and user in SessionManager, then starts a push token sync in the background. When an account
 * still needs e-mail verification, the code throws a dedicated exception inside safeApiCall.
 * Logout clears the local session, the socket state and the badge count whatever the server
 * answers.
 */
package ru.selbedex.app.feature.auth.data.repository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import retrofit2.HttpException

import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.extensions.normalizeEmail
import ru.selbedex.app.core.model.User
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.core.network.safeApiCall
import ru.selbedex.app.core.notifications.NotificationBadgeManager
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.auth.data.api.AuthV1Api
import ru.selbedex.app.feature.auth.data.dto.EmailVerificationRequest
import ru.selbedex.app.feature.auth.data.dto.LoginRequest
import ru.selbedex.app.feature.auth.data.dto.RegisterV1Request
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl
import ru.selbedex.app.feature.profile.data.dto.UserV1Dto

/**
 * As a singleton, every caller shares the one fcmScope below.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val api: AuthV1Api,
    private val sessionManager: SessionManager,
    private val fcmTokenRepository: FcmTokenRepositoryImpl,
    private val webSocketManager: WebSocketManager,
    private val badgeManager: NotificationBadgeManager
) {

    // Background scope for push token sync, independent of the caller's lifecycle
    private val fcmScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun login(email: String, password: String): NetworkResult<Unit> = safeApiCall {
        try {
            val data = api.login(LoginRequest(email = email.normalizeEmail(), password = password)).data
            saveSession(data.access_token, data.user)
        } catch (error: HttpException) {
            // Peeked, not read: safeApiCall reads the same body again to find a blocked account.
            val body = error.response()?.errorBody()?.source()?.peek()?.readUtf8().orEmpty()
            if (error.code() == 403 && body.contains("email_verification_required", ignoreCase = true)) {
                // Prefer the e-mail reported by the server, fall back to the one entered
                val emailFromError = Regex("\"email\"\\s*:\\s*\"([^\"]+)\"")
                    .find(body)
                    ?.groupValues
                    ?.getOrNull(1)
                    ?.takeIf(String::isNotBlank)
                    ?: email
                throw LoginEmailVerificationRequiredException(emailFromError.normalizeEmail())
            }
            // Any other HTTP error passes through unchanged to safeApiCall.
            throw error
        }
    }

    suspend fun register(
        name: String,
        email: String,
        phone: String,
        password: String,
        cityId: Long,
        referralCode: String? = null
    ): NetworkResult<Unit> = safeApiCall {
        // The password is also sent as its own confirmation. The referral code is trimmed, and a
        // blank code such as "  " becomes null.
        val data = api.register(
            RegisterV1Request(
                name = name,
                email = email.normalizeEmail(),
                phone = phone,
                city_id = cityId,
                password = password,
                password_confirmation = password,
                referral_code = referralCode?.trim()?.takeIf(String::isNotEmpty)
            )
        ).data
        val access = data.access_token
        val user = data.user
        // The server can create an account without issuing a token. If any of these three
        // conditions holds, verification is demanded using the server's e-mail, falling back to
        // the entered one.
        if (data.verification_required || access.isNullOrBlank() || user == null) {
            throw RegistrationEmailVerificationRequiredException((data.email ?: email).normalizeEmail())
        }
        saveSession(access, user)
    }

    suspend fun verifyEmail(email: String, code: String): NetworkResult<Unit> = safeApiCall {
        val data = api.verifyEmail(EmailVerificationRequest(email = email.normalizeEmail(), code = code)).data
        saveSession(data.access_token, data.user)
    }

    /**
     * The response body is ignored; only success or failure reaches the result.
     */
    suspend fun resendEmail(email: String): NetworkResult<Unit> = safeApiCall {
        api.resendEmail(EmailVerificationRequest(email = email.normalizeEmail()))
    }

    suspend fun logout(): NetworkResult<Unit> = safeApiCall {
        var logoutError: Throwable? = null
        try {
            // The 8-second limit covers both calls together. On timeout this returns null with no
            // error recorded, so logout reports success. If unregistering throws, api.logout is
            // never reached.
            withTimeoutOrNull(8_000) {
                fcmTokenRepository.unregisterCurrentDevice()
                api.logout()
            }
        } catch (error: Throwable) {
            logoutError = error
        } finally {
            // The local session is always cleared, even if the server call failed
            withContext(NonCancellable) {
                // NonCancellable lets this cleanup finish even when the caller's coroutine is
                // already cancelled.
                sessionManager.clearSession()
                webSocketManager.clearSession()
                // The badge count is reset to zero along with the session.
                badgeManager.update(0)
            }
        }
        // The error is rethrown only after cleanup, so a failed result still leaves the user
        // logged out locally.
        logoutError?.let { throw it }
    }

    suspend fun currentUser(): NetworkResult<User> = safeApiCall {
        val me = api.me().data
        User(
            id = me.id,
            name = me.name,
            email = me.email,
            role = me.active_role ?: me.roles.firstOrNull().orEmpty(),
            avatar = me.avatar
        )
    }

    /**
     * Roles are mapped through UserRole.fromApi into a set, so duplicates collapse. emailVerified
     * is true only when is_verified is exactly true; null counts as false.
     */
    private suspend fun saveSession(token: String, user: UserV1Dto) {
        sessionManager.saveSession(
            token = token,
            user = SessionUser(
                id = user.id,
                name = user.name,
                email = user.email,
                avatar = user.avatar,
                availableRoles = user.roles.map(UserRole::fromApi).toSet(),
                cityId = user.city?.id,
                cityName = user.city?.name
            ),
            activeRole = user.active_role?.let(UserRole::fromApi),
            emailVerified = user.is_verified == true
        )
        // The sync is launched and not awaited. Because of the SupervisorJob, one failed sync does
        // not cancel later ones.
        fcmScope.launch {
            fcmTokenRepository.syncCurrentToken()
        }
    }
}
