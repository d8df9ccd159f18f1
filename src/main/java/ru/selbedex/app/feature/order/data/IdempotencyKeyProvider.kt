package ru.selbedex.app.feature.order.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import ru.selbedex.app.core.datastore.SessionManager

/**
 * One preferences file named "idempotency" per process; DataStore forbids two live instances for
 * the same file, so this delegate must stay the only one.
 */
private val Context.idempotencyStore: DataStore<Preferences> by preferencesDataStore("idempotency")

/**
 * Hands out the Idempotency-Key of one write operation. An operation is the user, the scope (the
 * endpoint or operation name) and the payload (the request's content): while its last attempt
 * failed, every retry gets the same key, so the server can recognise the repeat; after a success
 * the key is dropped, and the next equal request is a new operation with a new key. Pending keys
 * live in the DataStore file, so they also survive a restart of the app.
 */
@Singleton
class IdempotencyKeyProvider @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val session: SessionManager,
) {
    /**
     * Runs [block] with the operation's key and returns its result. A failure (any exception,
     * cancellation included, since the request may have reached the server) keeps the key for the
     * retry and is rethrown.
     */
    suspend fun <T> execute(scope: String, payload: String = "", block: suspend (key: String) -> T): T {
        val slot = slotOf(scope, payload)
        // Read and created in one edit, so two concurrent attempts of one operation share a key.
        val key = context.idempotencyStore.edit { preferences ->
            if (preferences[slot] == null) preferences[slot] = UUID.randomUUID().toString()
        }.let { preferences -> checkNotNull(preferences[slot]) }
        val result = block(key)
        context.idempotencyStore.edit { preferences -> preferences.remove(slot) }
        return result
    }

    /**
     * The same as the other [execute] for callers that name an endpoint and its body; without a
     * body the endpoint alone is the operation.
     */
    @JvmName("executeEndpoint")
    suspend fun <T> execute(endpoint: String, body: String? = null, block: suspend (key: String) -> T): T =
        execute(scope = endpoint, payload = body.orEmpty(), block = block)

    // Hashed because payloads are whole messages; the user id keeps one account's pending key
    // from being sent by another account on this device.
    private suspend fun slotOf(scope: String, payload: String): Preferences.Key<String> {
        val userId = session.identity.first().userId
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$userId\n$scope\n$payload".toByteArray())
        return stringPreferencesKey(digest.joinToString("") { "%02x".format(it) })
    }
}
