/*
 * Runs MaintenanceViewModel against a live StubServer over HTTP, with no fakes between the view
 * model and the server. An executor is created, funded, put on shift and logged in, and the
 * returned token is saved in a fresh DataStore session. The OkHttp client with AuthInterceptor,
 * and the Retrofit instance built from it, attach that token to requests. refreshed() triggers a
 * refresh and waits for a new state object. The test flips maintenance on the server and checks
 * both the view model's state and whether the executor stays on shift.
 */
package ru.selbedex.app.ui

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.network.AccountBlockManager
import ru.selbedex.app.core.network.AuthInterceptor
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.core.realtime.BroadcastAuthApi
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository
import ru.selbedex.app.feature.appconfig.di.AppConfigModule
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository
import ru.selbedex.stub.StubServer

/** Maintenance from the server's app configuration, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started for each test instance and closed in stop() after each test.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.close()

    @Test
    fun `the app config switches maintenance on and off and takes an on-line executor off shift`() {
        val executor = server.createUser("maint@example.com", roles = setOf("executor"))
        server.fundWallet(executor, 50_000)
        // Starts a shift in city 1 with an empty category list, so onShift() is true before
        // maintenance.
        server.request(executor, "POST", "executor/shift/start", buildJsonObject { put("city_id", 1); putJsonArray("category_ids") {} })
        val login = server.request(executor, "POST", "auth/login", buildJsonObject { put("email", executor.email); put("password", "password1") })
        // A random file name gives every run its own DataStore file.
        val session = SessionManager(PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") })
        runBlocking {
            // The token sits at data.access_token and is saved before the HTTP client is built,
            // ready for AuthInterceptor to attach.
            session.saveSession(login.jsonObject["data"]!!.jsonObject["access_token"]!!.jsonPrimitive.content, SessionUser(id = executor.id))
        }

        // Lets responses carry fields the DTOs do not declare, such as the many keys of the app
        // config.
        val json = Json { ignoreUnknownKeys = true }
        val okHttp = OkHttpClient.Builder().addInterceptor(AuthInterceptor(session, AccountBlockManager())).build()
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.port}/api/v1/")
            .client(okHttp)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
        val viewModel = MaintenanceViewModel(
            AppConfigRepository(AppConfigModule.provideApi(retrofit)),
            ProfileV1Repository(retrofit.create(ProfileV1Api::class.java), ErrorHandler(json), session, json),
            session,
            WebSocketManager(json, okHttp, retrofit.create(BroadcastAuthApi::class.java)),
        )
        // Compares by identity with the state taken before refresh(). StateFlow keeps its old
        // value when the new one is equal, so an unchanged state ends only after 300 × 10 ms,
        // about three seconds, and then the current value is returned.
        fun refreshed(): MaintenanceState? {
            val before = viewModel.state.value
            viewModel.refresh()
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (viewModel.state.value !== before) return viewModel.state.value
                Thread.sleep(10)
            }
            return viewModel.state.value
        }
        // Asks the stub directly. It is true only when data is an object whose status is
        // "on_line"; a null or missing data field gives false.
        fun onShift() = (server.request(executor, "GET", "executor/shift").jsonObject["data"] as? JsonObject)?.get("status")?.jsonPrimitive?.content == "on_line"

        assertEquals(MaintenanceState(enabled = false), refreshed())
        assertTrue(onShift())

        // A blank message shows as none; the executor is taken off shift.
        server.setMaintenance(true, "  ")
        // A message of only spaces is reported as no message at all.
        assertEquals(MaintenanceState(enabled = true, message = null), refreshed())
        // Taking the executor off shift happens asynchronously after the state change. This polls
        // for up to 100 × 20 ms, sleeping only while the shift is still on.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (onShift()) Thread.sleep(20)
        }
        assertFalse(onShift())

        server.setMaintenance(true, "Обновляем сервер до 12:00")
        // A non-blank message is passed through unchanged.
        assertEquals(MaintenanceState(enabled = true, message = "Обновляем сервер до 12:00"), refreshed())
        server.setMaintenance(false)
        // Switching maintenance off brings the state back to its default, with no message.
        assertEquals(MaintenanceState(enabled = false), refreshed())
    }
}
