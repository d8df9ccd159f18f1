/*
 * Builds the app's sign-in stack by hand for each test. A DataStore-backed SessionManager, an
 * OkHttp client with AuthInterceptor and Retrofit with a lenient Json feed AuthRepository, all
 * aimed at a local StubServer. Tests drive LoginViewModel and RegisterViewModel and collect their
 * one-shot uiEvents on the main thread. They wait with awaitUntil until loading ends, then check
 * both the event sent and the state left behind.
 */
package ru.selbedex.app.feature.auth.presentation.viewmodel

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.awaitUntil
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.core.network.AccountBlockManager
import ru.selbedex.app.core.network.AuthInterceptor
import ru.selbedex.app.core.notifications.NotificationBadgeManager
import ru.selbedex.app.core.realtime.BroadcastAuthApi
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.appconfig.data.api.AppConfigApi
import ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository
import ru.selbedex.app.feature.auth.data.api.AuthV1Api
import ru.selbedex.app.feature.auth.data.repository.AuthRepository
import ru.selbedex.app.feature.auth.domain.usecase.LoginUseCase
import ru.selbedex.app.feature.auth.domain.usecase.RegisterUseCase
import ru.selbedex.app.feature.auth.domain.validation.EmailValidator
import ru.selbedex.app.feature.auth.domain.validation.NameValidator
import ru.selbedex.app.feature.auth.domain.validation.PasswordConfirmationValidator
import ru.selbedex.app.feature.auth.domain.validation.PasswordValidator
import ru.selbedex.app.feature.auth.presentation.LoginEvent
import ru.selbedex.app.feature.auth.presentation.RegisterUiEvent
import ru.selbedex.app.feature.cities.data.repository.CityRepository
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api
import ru.selbedex.stub.StubServer

/**
 * Sign-in and registration outcomes from the view models down to the real AuthV1Api, over the
 * app's interceptor and Json, against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthFlowTest {
    /**
     * Port 0 lets the system pick a free port, which the base URL reads back from server.port.
     * JUnit makes a new instance per test, so each test gets its own server, closed in tearDown.
     */
    private val server = StubServer().start(0)
    /**
     * DataStore works in this scope. SupervisorJob keeps one failing child from cancelling the
     * others, and tearDown cancels the scope.
     */
    private val storeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var session: SessionManager
    private lateinit var repository: AuthRepository
    private lateinit var appConfig: AppConfigRepository

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dataStore = PreferenceDataStoreFactory.create(scope = storeScope) { File(context.filesDir, "session.preferences_pb") }
        session = SessionManager(dataStore)
        // As NetworkModule.provideJson.
        val json = Json { ignoreUnknownKeys = true }
        // One client serves Retrofit and WebSocketManager alike, with a fresh AccountBlockManager
        // per test.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(session, AccountBlockManager())).build()
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.port}/api/v1/")
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
        repository = AuthRepository(
            retrofit.create(AuthV1Api::class.java),
            session,
            FcmTokenRepositoryImpl(retrofit.create(ProfileV1Api::class.java), session, dataStore),
            WebSocketManager(json, client, retrofit.create(BroadcastAuthApi::class.java)),
            NotificationBadgeManager(),
        )
        appConfig = AppConfigRepository(retrofit.create(AppConfigApi::class.java))
    }

    @After
    fun tearDown() {
        server.close()
        storeScope.cancel()
    }

    /** Collects [events] on the main thread and runs its looper until [done] holds. */
    private fun <T> collect(events: Flow<T>): MutableList<T> =
        mutableListOf<T>().also { list -> CoroutineScope(Dispatchers.Main.immediate).launch { events.collect { list += it } } }

    /**
     * Uses a new LoginViewModel per call, so no state carries over between attempts. single()
     * fails if the attempt sent more than one event.
     */
    private fun login(email: String, password: String): Pair<LoginViewModel, LoginUiEvent> {
        val vm = LoginViewModel(LoginUseCase(repository), EmailValidator(), PasswordValidator())
        // Collection starts before any input, so no event sent during the click is lost.
        val events = collect(vm.uiEvents)
        vm.onEvent(LoginEvent.EmailChanged(email))
        vm.onEvent(LoginEvent.PasswordChanged(password))
        vm.onEvent(LoginEvent.LoginClicked)
        // Waits on both conditions, because callers read the state after return and the event
        // alone does not mean loading has ended.
        awaitUntil { events.isNotEmpty() && !vm.uiState.value.isLoading }
        return vm to events.single()
    }

    @Test
    fun `login routes blocked and unverified accounts and reports bad input`() {
        server.block(server.createUser("blocked@example.com"), reason = "Спам", until = "2030-01-01T00:00:00+03:00")
        // The blocked account is found even when typed with a capital. Reason and end time come
        // back as the server sent them.
        val (blockedVm, blocked) = login("Blocked@example.com", "password1")
        assertEquals(LoginUiEvent.AccountBlocked("Спам", "2030-01-01T00:00:00+03:00"), blocked)
        // A block is handed over only as an event, and no error text is left in the state.
        assertEquals(null, blockedVm.uiState.value.error)

        server.createUser("new@example.com").verified = false
        assertEquals(LoginUiEvent.EmailVerificationRequired("new@example.com"), login("new@example.com", "password1").second)

        // A wrong password on an unverified account gets the plain credentials message, both as
        // the event and as the state's error.
        val (wrongVm, wrong) = login("new@example.com", "password2")
        assertEquals(LoginUiEvent.ShowMessage("Неверный email или пароль."), wrong)
        assertEquals("Неверный email или пароль.", wrongVm.uiState.value.error)

        val bad = "Проверьте адрес электронной почты. Пример: name@example.com"
        // Client-side failures come out as the same ShowMessage event, carrying the validator's
        // text.
        assertEquals(LoginUiEvent.ShowMessage(bad), login("new@", "password1").second)
        assertEquals(LoginUiEvent.ShowMessage("Введите пароль"), login("new@example.com", "").second)
    }

    @Test
    fun `register names the broken field, shows the server's answer and hands over to verification`() {
        server.createUser("taken@example.com")
        val city = CityUi(1, "Москва", null, null, null)
        // A fixed one-city repository, so selectCity has a city to take and refresh does nothing.
        val cities = object : CityRepository {
            override fun observeCities(): Flow<List<CityUi>> = flowOf(listOf(city))
            override suspend fun refresh(force: Boolean) = Unit
        }
        val vm = RegisterViewModel(
            RegisterUseCase(repository), NameValidator(), EmailValidator(), PasswordValidator(),
            PasswordConfirmationValidator(), cities, session, appConfig,
        )
        val events = collect(vm.uiEvents)
        // Local helper: one register call, then the error text once loading has ended. Here null
        // comes only on success.
        fun submit(): String? {
            vm.register()
            awaitUntil { !vm.uiState.value.isLoading }
            return vm.uiState.value.errorMessage
        }

        assertEquals("Введите имя", submit())
        vm.updateName("Анна")
        // Capitals and a trailing space, yet the server's taken answer shows the address still
        // matches the existing account.
        vm.updateEmail("Taken@Example.com ")
        vm.updatePassword("secret")
        vm.updateConfirmPassword("secrex")
        assertEquals("Пароли не совпадают", submit())
        vm.updateConfirmPassword("secret")
        vm.updatePhone("8916123")
        assertEquals("Введите телефон в формате +7 (XXX) XXX-XX-XX", submit())
        vm.updatePhone("89161234567")
        // The leading 8 becomes +7 and the digits are grouped as the mask shows.
        assertEquals("+7 (916) 123-45-67", vm.uiState.value.phone)
        assertEquals("Выберите город", submit())
        vm.selectCity(city)
        // Every local check passes now, so this text is the server's answer for a taken address.
        assertEquals("Этот email уже зарегистрирован.", submit())
        vm.updateEmail("anna@example.com")
        // Six characters, the least the form asks for, are enough for the server too.
        assertEquals(null, submit())
        // Success arrives as an event separately from the state settling, so it is awaited on its
        // own.
        awaitUntil { events.isNotEmpty() }
        assertEquals(listOf(RegisterUiEvent.RegistrationSuccess), events)
        // The address waiting for its code is kept in the session store.
        assertEquals("anna@example.com", runBlocking { session.pendingVerificationEmail.first() })
        // Signing in to the new account is routed to verification too.
        assertEquals(LoginUiEvent.EmailVerificationRequired("anna@example.com"), login("anna@example.com", "secret").second)
    }
}
