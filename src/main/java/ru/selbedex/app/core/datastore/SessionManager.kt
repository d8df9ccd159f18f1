/*
 * Keeps the signed-in user's session in one Preferences DataStore. Reads are Flows that turn each
 * stored snapshot into a typed value, and writes are suspend functions that each run at most one
 * edit transaction. saveSession writes the token and profile together. It first wipes the previous
 * user's keys when the stored user id differs. clearSession and invalidateToken use the same
 * clearAuthPreferences wipe, and roles are stored as api strings that are turned back into
 * UserRole on read.
 */
package ru.selbedex.app.core.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.selbedex.app.core.model.UserRole

@Singleton
class SessionManager @Inject constructor(private val dataStore: DataStore<Preferences>) {
    /**
     * Every field is nullable because each one mirrors a key that may be absent; role is null when
     * no active role is stored.
     */
    data class Identity(
        val token: String?,
        val userId: Long?,
        val role: UserRole?,
        val email: String?,
        val emailVerified: Boolean?,
    )

    val identity: Flow<Identity> = dataStore.data.map { preferences ->
        Identity(
            token = preferences[SessionKeys.ACCESS_TOKEN],
            userId = preferences[SessionKeys.USER_ID],
            role = preferences[SessionKeys.ACTIVE_ROLE]?.let(UserRole::fromApi),
            email = preferences[SessionKeys.EMAIL],
            emailVerified = preferences[SessionKeys.EMAIL_VERIFIED],
        )
    }

    val accessToken: Flow<String?> = dataStore.data.map { preferences ->
        preferences[SessionKeys.ACCESS_TOKEN]
    }

    val isAuthorized: Flow<Boolean> = accessToken.map { token -> !token.isNullOrBlank() }

    /**
     * A missing name or email becomes an empty string and missing roles become an empty set, while
     * id, avatar and city stay null.
     */
    val currentUser: Flow<SessionUser> = dataStore.data.map { preferences ->
        val id = preferences[SessionKeys.USER_ID]
        val name = preferences[SessionKeys.NAME].orEmpty()
        val email = preferences[SessionKeys.EMAIL].orEmpty()
        val avatar = preferences[SessionKeys.AVATAR]
        val availableRoles = preferences[SessionKeys.AVAILABLE_ROLES]
            ?.map(UserRole::fromApi)
            ?.toSet()
            .orEmpty()
        SessionUser(
            id = id,
            name = name,
            email = email,
            avatar = avatar,
            availableRoles = availableRoles,
            cityId = preferences[SessionKeys.CITY_ID],
            cityName = preferences[SessionKeys.CITY_NAME],
        )
    }

    val activeRole: Flow<UserRole?> = dataStore.data.map { preferences ->
        preferences[SessionKeys.ACTIVE_ROLE]?.let(UserRole::fromApi)
    }

    val fcmToken: Flow<String?> = dataStore.data.map { preferences ->
        preferences[SessionKeys.FCM_TOKEN]
    }

    val sentOfferOrderIds: Flow<Set<String>> = dataStore.data.map { preferences ->
        preferences[SessionKeys.SENT_OFFER_ORDER_IDS].orEmpty()
    }

    val pendingVerificationEmail: Flow<String?> = dataStore.data.map { preferences ->
        preferences[SessionKeys.PENDING_VERIFICATION_EMAIL]
    }

    suspend fun setPendingVerificationEmail(email: String) {
        dataStore.edit { preferences ->
            preferences[SessionKeys.PENDING_VERIFICATION_EMAIL] = email
        }
    }

    suspend fun saveSession(
        token: String,
        user: SessionUser,
        activeRole: UserRole? = null,
        emailVerified: Boolean? = null,
    ) {
        // The requested role is kept only if the user actually has it; otherwise the only role is
        // used when there is exactly one. For example, roles {A, B} with request C gives null and
        // ACTIVE_ROLE is removed, while roles {A} with no request gives A.
        val resolvedActiveRole = activeRole
            ?.takeIf { it in user.availableRoles }
            ?: user.availableRoles.singleOrNull()

        dataStore.edit { preferences ->
            val previousUserId = preferences[SessionKeys.USER_ID]
            // A different user id also clears sent offer ids and the pending verification email,
            // so they do not carry over to another account. If both the stored and new ids are
            // null, nothing is cleared.
            if (previousUserId != user.id) clearAuthPreferences(preferences)

            preferences[SessionKeys.ACCESS_TOKEN] = token
            user.id?.let {
                preferences[SessionKeys.USER_ID] = it
            }
            preferences[SessionKeys.NAME] = user.name
            preferences[SessionKeys.EMAIL] = user.email
            // The argument wins, then the stored value, which remains only for the same user
            // because of the wipe above, then false.
            preferences[SessionKeys.EMAIL_VERIFIED] = emailVerified
                ?: preferences[SessionKeys.EMAIL_VERIFIED]
                ?: false
            preferences[SessionKeys.AVAILABLE_ROLES] = user.availableRoles.map(UserRole::apiValue).toSet()
            // Null optional fields remove their key so a stale avatar or city from an earlier save
            // is not kept.
            user.avatar?.let { preferences[SessionKeys.AVATAR] = it } ?: preferences.remove(SessionKeys.AVATAR)
            user.cityId?.let { preferences[SessionKeys.CITY_ID] = it } ?: preferences.remove(SessionKeys.CITY_ID)
            user.cityName?.let { preferences[SessionKeys.CITY_NAME] = it } ?: preferences.remove(SessionKeys.CITY_NAME)
            resolvedActiveRole?.let { preferences[SessionKeys.ACTIVE_ROLE] = it.apiValue }
                ?: preferences.remove(SessionKeys.ACTIVE_ROLE)
        }
    }

    /**
     * Unlike updateRoles, this does not check that the role is among the stored available roles.
     */
    suspend fun setActiveRole(role: UserRole) {
        dataStore.edit { preferences ->
            preferences[SessionKeys.ACTIVE_ROLE] = role.apiValue
        }
    }

    suspend fun updateRoles(availableRoles: Set<UserRole>, activeRole: UserRole) {
        // The check throws IllegalArgumentException before the edit starts, so a bad call leaves
        // stored roles untouched.
        require(activeRole in availableRoles) { "Active role must be included in available roles." }
        dataStore.edit { preferences ->
            preferences[SessionKeys.AVAILABLE_ROLES] = availableRoles.map(UserRole::apiValue).toSet()
            preferences[SessionKeys.ACTIVE_ROLE] = activeRole.apiValue
        }
    }

    suspend fun clearActiveRole() {
        dataStore.edit { preferences ->
            preferences.remove(SessionKeys.ACTIVE_ROLE)
        }
    }

    suspend fun saveFcmToken(token: String) {
        dataStore.edit { preferences ->
            preferences[SessionKeys.FCM_TOKEN] = token
        }
    }

    /**
     * Suspends until DataStore emits its current snapshot and returns that single value.
     */
    suspend fun getAccessToken(): String? = accessToken.first()

    suspend fun getFcmToken(): String? = fcmToken.first()

    /**
     * Blank ids are ignored, and adding an id that is already present leaves the set unchanged.
     */
    suspend fun markOfferSent(orderId: String) {
        if (orderId.isBlank()) return
        dataStore.edit { preferences ->
            preferences[SessionKeys.SENT_OFFER_ORDER_IDS] =
                preferences[SessionKeys.SENT_OFFER_ORDER_IDS].orEmpty() + orderId
        }
    }

    suspend fun clearSession() {
        dataStore.edit { preferences ->
            clearAuthPreferences(preferences)
        }
    }

    /**
     * The wipe runs only if the stored token still equals the given one, so a newer token saved in
     * the meantime survives.
     */
    suspend fun invalidateToken(token: String) {
        dataStore.edit { preferences ->
            if (preferences[SessionKeys.ACCESS_TOKEN] == token) clearAuthPreferences(preferences)
        }
    }

    /**
     * FCM_TOKEN is not removed, so the push token outlives logout. REFRESH_TOKEN and DEVICE_ID are
     * also removed, though nothing in this class writes them.
     */
    private fun clearAuthPreferences(preferences: MutablePreferences) {
        preferences.remove(SessionKeys.ACCESS_TOKEN)
        preferences.remove(SessionKeys.REFRESH_TOKEN)
        preferences.remove(SessionKeys.USER_ID)
        preferences.remove(SessionKeys.NAME)
        preferences.remove(SessionKeys.EMAIL)
        preferences.remove(SessionKeys.EMAIL_VERIFIED)
        preferences.remove(SessionKeys.PENDING_VERIFICATION_EMAIL)
        preferences.remove(SessionKeys.AVAILABLE_ROLES)
        preferences.remove(SessionKeys.ACTIVE_ROLE)
        preferences.remove(SessionKeys.AVATAR)
        preferences.remove(SessionKeys.CITY_ID)
        preferences.remove(SessionKeys.CITY_NAME)
        preferences.remove(SessionKeys.DEVICE_ID)
        preferences.remove(SessionKeys.SENT_OFFER_ORDER_IDS)
    }
}
