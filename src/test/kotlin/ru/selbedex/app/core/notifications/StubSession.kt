package ru.selbedex.app.core.notifications

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.Closeable
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.AccountBlockManager
import ru.selbedex.app.core.network.AuthInterceptor
import ru.selbedex.stub.StubServer
import ru.selbedex.stub.StubUser

/**
 * The app's session and network stack (its auth interceptor, Json as NetworkModule makes it) against a stub backend on a
 * free port, so that parallel builds on one machine don't meet.
 */
internal class StubSession(context: Context) : Closeable {
    val stub = StubServer().start()
    /**
     * Each instance gets a fresh file. DataStore refuses two active instances on one file in a
     * process, and tests must not share preferences.
     */
    val dataStore = PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") }
    val session = SessionManager(dataStore)
    val json = Json { ignoreUnknownKeys = true }
    /**
     * The base URL ends in "/" so that Retrofit resolves relative paths like "notifications" under
     * v1.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${stub.port}/api/v1/")
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(session, AccountBlockManager())).build())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /** Signs [user] in on this device, as login would. */
    fun signIn(user: StubUser, role: UserRole, emailVerified: Boolean = true) = runBlocking {
        // The token is issued by the stub directly, under its state lock, with no login request.
        val token = synchronized(stub.state) { stub.state.issueToken(user) }
        val roles = user.roles.map(UserRole::fromApi).toSet()
        session.saveSession(token, SessionUser(user.id, user.name, user.email, availableRoles = roles), role, emailVerified)
    }

    /**
     * This only stops the stub. The preferences file stays.
     */
    override fun close() = stub.close()
}
