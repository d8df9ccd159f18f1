/*
 * Runs the role switch and the settings view models against a real StubServer. The requests go
 * through the app's Retrofit API, AuthInterceptor and a file DataStore in a temporary folder.
 * signIn creates a stub account, issues its token and saves it into SessionManager, and the
 * interceptor then sends that token with each call. The same DataStore backs both the session and
 * the theme repository, so the test can read both back directly. The stub starts when the test
 * instance is built and is closed after each test.
 */
package ru.selbedex.app.feature.profile.presentation

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.awaitUntil
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.datastore.ThemeMode
import ru.selbedex.app.core.datastore.ThemePreferenceRepository
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.AccountBlockManager
import ru.selbedex.app.core.network.AuthInterceptor
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api
import ru.selbedex.app.feature.profile.data.repository.ProfileRepository
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository
import ru.selbedex.app.feature.profile.presentation.screen.RoleSelectionViewModel
import ru.selbedex.app.feature.profile.presentation.screen.SettingsV1ViewModel
import ru.selbedex.stub.StubServer
import ru.selbedex.stub.StubUser

/**
 * Role switch and settings through their view models, the app's Retrofit API and the
 * stub backend on a free port.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileStubTest {
    /**
     * The rule creates the folder before each test; the DataStore below is lazy so that
     * folder.root is only read once the folder exists.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * Started when the class is built so its port is known before the API is built.
     */
    private val stub = StubServer().start()
    private val dataStore by lazy { PreferenceDataStoreFactory.create { folder.root.resolve("session.preferences_pb") } }
    private val session by lazy { SessionManager(dataStore) }
    // As NetworkModule builds them: the server sends keys beyond the DTOs, and the token goes along.
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Lazy, so the base URL uses the stub's port and the client uses the session, which only
     * exists once the folder is ready.
     */
    private val api by lazy {
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${stub.port}/api/v1/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(session, AccountBlockManager())).build())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ProfileV1Api::class.java)
    }

    @After
    fun stop() = stub.close()

    /** A stub account with [serverRoles], signed in on this device as a customer who has both roles. */
    private fun signIn(email: String, serverRoles: Set<String>): StubUser = runBlocking {
        val user = stub.createUser(email, roles = serverRoles, activeRole = "customer")
        // The token is issued under the stub's lock, because the server's threads share that
        // state.
        val token = synchronized(stub.state) { stub.state.issueToken(user) }
        session.saveSession(token, SessionUser(user.id, user.name, user.email, availableRoles = UserRole.entries.toSet()), UserRole.CUSTOMER)
        user
    }

    @Test
    fun `a role switch is saved on the server and in the session, a refused one in neither`() {
        val both = signIn("both@example.com", setOf("customer", "executor"))
        val switcher = RoleSelectionViewModel(session, ProfileRepository(api, session))
        // The view model loads its roles on its own, and a select before they arrive could act on
        // an empty list.
        awaitUntil { switcher.uiState.value.roles.isNotEmpty() }
        switcher.select(UserRole.EXECUTOR)
        awaitUntil { switcher.uiState.value.completed }
        assertEquals("executor", both.activeRole)
        assertEquals(UserRole.EXECUTOR, runBlocking { session.activeRole.first() })

        // The same session is overwritten with the second account, so the second view model acts
        // as that user.
        val customerOnly = signIn("customer@example.com", setOf("customer"))
        val refused = RoleSelectionViewModel(session, ProfileRepository(api, session))
        awaitUntil { refused.uiState.value.roles.isNotEmpty() }
        // The device thinks both roles are available, so the refusal below can only come from the
        // server.
        refused.select(UserRole.EXECUTOR)
        awaitUntil { refused.uiState.value.error != null }
        assertEquals("Эта роль вам недоступна.", refused.uiState.value.error)
        assertFalse(refused.uiState.value.completed)
        // Neither the server nor the local session changed after the refusal.
        assertEquals("customer", customerOnly.activeRole)
        assertEquals(UserRole.CUSTOMER, runBlocking { session.activeRole.first() })
    }

    private fun settings() = SettingsV1ViewModel(ProfileV1Repository(api, ErrorHandler(json), session, json), ThemePreferenceRepository(dataStore))

    @Test
    fun `a password change is checked locally, then by the server`() {
        val user = signIn("password@example.com", setOf("customer"))
        val vm = settings()
        // Both the short password and the differing repeat give this one message.
        val mismatch = "Пароли должны совпадать и содержать не менее 6 символов."
        // Five characters matches the confirmation but is below the six-character minimum.
        vm.setPassword("abc12")
        vm.setConfirmation("abc12")
        vm.changePassword()
        assertEquals(mismatch, vm.uiState.value.errorMessage)
        // Seven characters is long enough but no longer matches the confirmation "abc12", so the
        // same message appears.
        vm.setPassword("abcdef1")
        vm.changePassword()
        assertEquals(mismatch, vm.uiState.value.errorMessage)

        vm.setCurrentPassword("wrong")
        vm.setPassword("newpass12")
        vm.setConfirmation("newpass12")
        vm.changePassword()
        // Waits until the local message is replaced and the request has finished.
        awaitUntil { vm.uiState.value.errorMessage != mismatch && !vm.uiState.value.isSaving }
        assertEquals("Неверный текущий пароль.", vm.uiState.value.errorMessage)
        // After a server refusal the new password stays in the form for another try.
        assertEquals("newpass12", vm.uiState.value.password)

        vm.setCurrentPassword("password1")
        vm.changePassword()
        awaitUntil { vm.uiState.value.successMessage != null }
        assertTrue(user.checks("newpass12"))
        // On success the password field is emptied and the error cleared.
        assertEquals("" to null, vm.uiState.value.password to vm.uiState.value.errorMessage)
    }

    @Test
    fun `notification settings are saved once loaded, and the theme mode is stored`() {
        val user = signIn("settings@example.com", setOf("customer"))
        val vm = settings()
        // Before the server's values arrive, saving would overwrite them with the defaults.
        vm.savePreferences()
        // A save before loading ends is ignored: isSaving never went up.
        assertFalse(vm.uiState.value.isSaving)
        awaitUntil { !vm.uiState.value.isLoadingPreferences }
        assertNull(vm.uiState.value.errorMessage)

        vm.setMessages(false)
        vm.setDisputes(false)
        vm.savePreferences()
        awaitUntil { vm.uiState.value.successMessage != null }
        val saved = stub.request(user, "GET", "profile/notification-preferences").jsonObject["data"]!!.jsonObject
        // Only messages and disputes were turned off; order updates keeps the loaded true.
        assertEquals(listOf(true, false, false), listOf("order_updates", "messages", "disputes").map { saved[it]!!.jsonPrimitive.boolean })

        vm.setThemeMode(ThemeMode.DARK)
        awaitUntil { vm.uiState.value.themeMode == ThemeMode.DARK }
        // A new repository on the same DataStore reads the mode, so it was persisted, not only
        // held in the view model.
        assertEquals(ThemeMode.DARK, runBlocking { ThemePreferenceRepository(dataStore).mode.first() })
    }
}
