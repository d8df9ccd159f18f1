/*
 * Asks the server to switch the user's active role, then stores the roles and active role the
 * reply confirms in the session. Missing or unreadable reply fields fall back to the caller's
 * values. safeApiCall wraps the whole exchange into a NetworkResult.
 */
package ru.selbedex.app.feature.profile.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.core.network.safeApiCall
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api
import ru.selbedex.app.feature.profile.data.dto.ActiveRoleV1Request

@Singleton
class ProfileRepository @Inject constructor(
    private val api: ProfileV1Api,
    private val sessionManager: SessionManager,
) {
    suspend fun selectRole(
        selectedRole: UserRole,
        availableRoles: Set<UserRole>,
    ): NetworkResult<Unit> = safeApiCall {
        // If the reply's data is not a JSON object, this yields null, so both fallbacks below
        // apply.
        val data = api.updateActiveRole(ActiveRoleV1Request(activeRole = selectedRole.apiValue)).data as? JsonObject
        // Falls back to the locally known roles when the response carries none.
        val confirmedRoles = data
            ?.get("roles")
            ?.let { it as? JsonArray }
            ?.mapNotNull { element ->
                element.jsonPrimitive.contentOrNull?.let(UserRole::fromApi)
            }
            ?.toSet()
            ?.takeIf { it.isNotEmpty() }
            ?: availableRoles
        // An absent active_role, or one that fromApi cannot map, keeps selectedRole.
        val confirmedActiveRole = data
            ?.get("active_role")
            ?.jsonPrimitive
            ?.contentOrNull
            ?.let(UserRole::fromApi)
            ?: selectedRole
        // Example: the reply lists only CUSTOMER while EXECUTOR was chosen, so check throws before
        // the session is touched.
        check(selectedRole in confirmedRoles) { "Сервер не подтвердил выбранную роль." }
        sessionManager.updateRoles(confirmedRoles, confirmedActiveRole)
    }
}
