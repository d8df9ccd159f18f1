/*
 * Registers this device's Firebase push token with the profile API and keeps the device id
 * returned by the server in DataStore, so the device can be removed later. syncCurrentToken gets
 * the token from Firebase, or from the session if Firebase gives none. registerAndPersist then
 * saves the token and calls registerToken only for a logged-in account with a verified e-mail.
 * registerToken sends the token with the app version and stores the returned id.
 * unregisterCurrentDevice reads that stored id to delete the device on the server.
 */
package ru.selbedex.app.feature.notifications.data.repository

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import ru.selbedex.app.BuildConfig
import ru.selbedex.app.core.datastore.SessionKeys
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.core.network.safeApiCall
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api
import ru.selbedex.app.feature.profile.data.dto.DeviceRequest

@Singleton
class FcmTokenRepositoryImpl @Inject constructor(
    private val api: ProfileV1Api,
    private val sessionManager: SessionManager,
    private val dataStore: DataStore<Preferences>,
) : FcmTokenRepository {
    override suspend fun registerToken(token: String): NetworkResult<Unit> {
        val result =
            safeApiCall {
                // Without an access token the block returns before any request is sent; the token
                // read here is kept for the session check below.
                val accessToken = sessionManager.getAccessToken() ?: return@safeApiCall
                val response =
                    api.registerDevice(
                        DeviceRequest(
                            push_token = token,
                            app_version = BuildConfig.VERSION_NAME,
                        )
                    )
                // The id comes from a JSON object in the response data, so {"id": 42} gives 42; a
                // non-object body, a missing key or a non-numeric id gives null, and nothing is
                // stored.
                val deviceId =
                    (response.data as? JsonObject)
                        ?.get("id")
                        ?.jsonPrimitive
                        ?.longOrNull
                dataStore.edit { preferences ->
                    // Store the device id only if the session has not changed meanwhile
                    if (preferences[SessionKeys.ACCESS_TOKEN] == accessToken && deviceId != null) {
                        preferences[SessionKeys.DEVICE_ID] = deviceId
                    }
                }
            }
        return when (result) {
            is NetworkResult.Success -> {
                Log.i(TAG, "FCM device registered for the current account")
                result
            }
            is NetworkResult.Error -> {
                Log.w(TAG, "FCM device registration failed", result.throwable)
                result
            }
        }
    }

    suspend fun registerAndPersist(token: String): NetworkResult<Unit> {
        // The token is saved before the checks, so syncCurrentToken can fall back to it later even
        // when registration is skipped; skipped cases report Success.
        sessionManager.saveFcmToken(token)
        if (sessionManager.getAccessToken() == null) return NetworkResult.Success(Unit)
        val identity = sessionManager.identity.first()
        // Only accounts with a verified e-mail register the device
        if (identity?.emailVerified != true) return NetworkResult.Success(Unit)
        return registerToken(token)
    }

    suspend fun syncCurrentToken(): NetworkResult<Unit> {
        // Waits at most 10 seconds for Firebase; a failure gives null, and a timeout also gives
        // null and moves on to the saved token. The isActive checks keep a late callback from
        // resuming a continuation that the timeout has already cancelled.
        val token =
            withTimeoutOrNull(10_000) {
                suspendCancellableCoroutine<String?> { continuation ->
                    FirebaseMessaging.getInstance().token
                        .addOnSuccessListener { value -> if (continuation.isActive) continuation.resume(value) }
                        .addOnFailureListener { if (continuation.isActive) continuation.resume(null) }
                }
            } ?: sessionManager.getFcmToken()
        // If neither source gives a token, this returns an IOException error and logs a warning.
        return token?.let { registerAndPersist(it) }
            ?: NetworkResult.Error(IOException("FCM token is unavailable"))
                .also { Log.w(TAG, "Firebase did not provide an FCM token") }
    }

    suspend fun unregisterCurrentDevice(): NetworkResult<Unit> =
        safeApiCall {
            // If no device id is stored, no request is made.
            dataStore.data.first()[SessionKeys.DEVICE_ID]?.let { api.removeDevice(it) }
        }

    private companion object {
        const val TAG = "SelbeDexFcmToken"
    }
}
