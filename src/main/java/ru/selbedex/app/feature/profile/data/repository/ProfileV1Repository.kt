/*
 * Wraps the profile, password, avatar, notification and executor-shift endpoints of ProfileV1Api,
 * returning each outcome as ApiResult instead of throwing. Calls that return the user (profile,
 * update, uploadAvatar, and changePassword through a follow-up profile fetch) also write that user
 * into SessionManager, keeping the cached session user in step with the server. Every method
 * follows the same pattern: errors are turned into Failure by ErrorHandler, except coroutine
 * cancellation. Shift responses arrive as raw JSON and are decoded here, so a missing shift comes
 * back as a null value.
 */
package ru.selbedex.app.feature.profile.data.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement
import okhttp3.MultipartBody
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api
import ru.selbedex.app.feature.profile.data.dto.ExecutorShiftDto
import ru.selbedex.app.feature.profile.data.dto.NotificationPreferencesDto
import ru.selbedex.app.feature.profile.data.dto.NotificationPreferencesRequest
import ru.selbedex.app.feature.profile.data.dto.PasswordChangeV1Request
import ru.selbedex.app.feature.profile.data.dto.ProfileUpdateV1Request
import ru.selbedex.app.feature.profile.data.dto.StartExecutorShiftRequest
import ru.selbedex.app.feature.profile.data.dto.UserV1Dto

@Singleton
class ProfileV1Repository @Inject constructor(
    private val api: ProfileV1Api,
    private val errorHandler: ErrorHandler,
    private val sessionManager: SessionManager,
    private val json: Json,
) {
    /**
     * The session is updated before Success is built, so an exception while saving also yields
     * Failure even though the request itself succeeded.
     */
    suspend fun profile(): ApiResult<UserV1Dto> = try {
        api.profile().data.also { saveSessionUser(it) }
            .let { ApiResult.Success(it) }
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine stops normally rather than receiving a
        // Failure result.
        if (e is CancellationException) throw e
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun update(request: ProfileUpdateV1Request): ApiResult<UserV1Dto> = try {
        api.update(request).data
            .also { saveSessionUser(it) }
            .let { ApiResult.Success(it) }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun changePassword(
        currentPassword: String,
        password: String,
        confirmation: String,
    ): ApiResult<Unit> = try {
        // The response body is not used; only a thrown exception marks the change as failed.
        api.changePassword(
            PasswordChangeV1Request(
                currentPassword,
                password,
                confirmation,
            ),
        )
        // Runs only after the password change succeeds. If this fetch fails, the method returns
        // Failure even though the password was already changed.
        saveSessionUser(api.profile().data)
        ApiResult.Success(Unit)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun uploadAvatar(file: MultipartBody.Part): ApiResult<UserV1Dto> = try {
        api.uploadAvatar(file).data
            .also { saveSessionUser(it) }
            .let { ApiResult.Success(it) }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun updateNotificationPreferences(
        request: NotificationPreferencesRequest,
    ): ApiResult<Unit> = try {
        // Unlike the user-returning calls, this does not update the stored session.
        api.updateNotificationPreferences(request)
        ApiResult.Success(Unit)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun notificationPreferences(): ApiResult<NotificationPreferencesDto> = try {
        ApiResult.Success(api.notificationPreferences().data)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun executorShift(): ApiResult<ExecutorShiftDto?> = try {
        // Success(null) means the server returned JSON null for the shift, which is distinct from
        // a Failure.
        ApiResult.Success(api.executorShift().data.toExecutorShiftOrNull())
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun startExecutorShift(
        cityId: Long,
        categoryIds: List<Int>,
    ): ApiResult<ExecutorShiftDto> = try {
        // The shift returned here is wrapped without the null check used by executorShift and
        // stopExecutorShift.
        ApiResult.Success(
            api.startExecutorShift(
                StartExecutorShiftRequest(
                    cityId,
                    categoryIds,
                ),
            ).data,
        )
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiResult.Failure(errorHandler.map(e))
    }

    suspend fun stopExecutorShift(): ApiResult<ExecutorShiftDto?> = try {
        ApiResult.Success(api.stopExecutorShift().data.toExecutorShiftOrNull())
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiResult.Failure(errorHandler.map(e))
    }

    /**
     * A JsonNull short-circuits to null without decoding. Any other element is decoded with the
     * injected Json configuration, and a mismatched shape throws, which the caller turns into
     * Failure.
     */
    private fun JsonElement.toExecutorShiftOrNull(): ExecutorShiftDto? =
        if (this is JsonNull) null else json.decodeFromJsonElement<ExecutorShiftDto?>(this)

    // Refreshes the stored user only while a session (access token) exists.
    private suspend fun saveSessionUser(user: UserV1Dto) {
        // The existing token is passed back unchanged, so only the user fields and active role are
        // replaced.
        val access = sessionManager.getAccessToken() ?: return
        // The avatar field is used first, with avatar_url as a fallback. Roles are mapped through
        // UserRole.fromApi and collected into a set, which drops duplicates. A missing city leaves
        // both cityId and cityName null, and a missing active_role leaves activeRole null.
        sessionManager.saveSession(
            token = access,
            user = SessionUser(
                id = user.id,
                name = user.name,
                email = user.email,
                avatar = user.avatar ?: user.avatar_url,
                availableRoles = user.roles.map { UserRole.fromApi(it) }.toSet(),
                cityId = user.city?.id,
                cityName = user.city?.name,
            ),
            activeRole = user.active_role?.let { UserRole.fromApi(it) },
        )
    }
}
