/*
 * Runs HelpViewModel with its real repository, error handler and session store, but replaces the
 * network with an in-memory HelpApi. The fake API records every create body and can be held on a
 * gate or made to fail with an HTTP 404. Each test builds the view model through viewModel(),
 * which saves a session with or without a verified e-mail. For a verified session it waits for the
 * first page to load. Because the session and key work finish off the main thread, every check of
 * the resulting state goes through settle, which idles Robolectric's main looper in short rounds
 * until a condition holds.
 */
package ru.selbedex.app.feature.help.presentation

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.help.data.CreateHelpRequest
import ru.selbedex.app.feature.help.data.HelpApi
import ru.selbedex.app.feature.help.data.HelpRepository
import ru.selbedex.app.feature.help.data.HelpRequestDto
import ru.selbedex.app.feature.help.data.ReadHelpReplyRequest
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider

/** The help form as HelpViewModel runs it; the text rules themselves are in HelpRulesTest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Bodies are added before the gate is awaited, so a held request is already visible here.
     */
    private val created = mutableListOf<CreateHelpRequest>()
    /**
     * When set, create suspends until the test completes it, keeping the submit in flight.
     */
    private var gate: CompletableDeferred<Unit>? = null
    /**
     * Checked after the body is recorded, so a failing create still counts as a call.
     */
    private var createFails = false

    /**
     * The fake stands in for the server behind HelpRepository.
     */
    private val api = object : HelpApi {
        override suspend fun create(key: String, body: CreateHelpRequest): ApiEnvelope<HelpRequestDto> {
            created += body
            gate?.await()
            if (createFails) throw HttpException(Response.error<Any>(404, "".toResponseBody()))
            // Ids follow the call count, so the first successful create returns "r1".
            return ApiEnvelope(request("r${created.size}", body.subject))
        }

        // An empty page, whatever page is requested.
        override suspend fun list(page: Int, perPage: Int) = ApiEnvelope(emptyList<HelpRequestDto>())

        // Any id opens a detail, which lets the view model open the request it just created.
        override suspend fun get(requestId: String) = ApiEnvelope(request(requestId, "Оплата"))

        // Neither test expects a read report; a call would throw and fail the test.
        override suspend fun read(requestId: String, body: ReadHelpReplyRequest): Response<Unit> = error("not called")
    }

    /**
     * Every fake request has status "new" and the same creation time.
     */
    private fun request(id: String, subject: String) = HelpRequestDto(id, subject, "new", "2030-01-01T10:00:00+03:00")

    private fun viewModel(verified: Boolean): HelpViewModel {
        // A random file name gives each view model its own preferences store, so the tests share
        // no session.
        val session = SessionManager(PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") })
        runBlocking { session.saveSession("token", SessionUser(id = 1), emailVerified = verified) }
        // ErrorHandler(Json) turns the fake's HttpException into the message the form shows.
        val repository = HelpRepository(api, ErrorHandler(Json), IdempotencyKeyProvider(context, session))
        val vm = HelpViewModel(repository, HelpUpdates(), session)
        // A verified session loads the first page; an unverified one shows nothing to wait for.
        if (verified) vm.settle { !it.loading && it.page == 1 } else repeat(30) { vm.settle { true }; Thread.sleep(10) }
        return vm
    }

    /** Session reads and key writes finish off the main thread, so the main looper is run until [done]. */
    private fun HelpViewModel.settle(done: (HelpUiState) -> Boolean): HelpUiState {
        // 300 rounds of 10 ms allow about 3 s before the test fails.
        repeat(300) {
            // Robolectric does not run main-looper tasks on its own; idle() runs whatever has been
            // posted so far.
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return state.value
            Thread.sleep(10)
        }
        // The last state is included so that a timeout shows where the view model stopped.
        error("help state did not settle: ${state.value}")
    }

    @Test
    fun `input is capped, and without a verified e-mail the form neither opens nor sends`() {
        val vm = viewModel(verified = false)
        // 130 characters are cut to the subject limit of 120, and 4 100 to the message limit of 4
        // 000.
        vm.subjectChanged("т".repeat(130))
        vm.messageChanged("с".repeat(4_100))
        assertEquals(120 to 4_000, vm.state.value.subject.length to vm.state.value.message.length)

        // Without a verified e-mail, showForm leaves the form hidden and submit sends nothing.
        vm.showForm()
        vm.submit()
        assertFalse(vm.settle { true }.formVisible)
        assertTrue(created.isEmpty())
    }

    @Test
    fun `a request is sent trimmed and opened, edits wait for it, and a refused form or failure keeps the text`() {
        val vm = viewModel(verified = true)
        vm.showForm()
        // "ab" fails the minimum of 3 characters, so submit sets formError at once and calls
        // nothing.
        vm.subjectChanged("ab")
        vm.messageChanged("  Не проходит оплата картой  ")
        vm.submit()
        assertEquals("Тема должна содержать от 3 до 120 символов.", vm.state.value.formError)
        assertTrue(created.isEmpty())

        // The gate keeps the next create waiting.
        gate = CompletableDeferred()
        vm.subjectChanged("  Оплата  ")
        vm.submit()
        // Waits until the create is in flight.
        vm.settle { created.isNotEmpty() }
        // The edit is ignored while the submit is pending, so the subject keeps its untrimmed
        // text.
        vm.subjectChanged("другая тема")
        assertEquals("  Оплата  ", vm.state.value.subject)
        // Releasing the gate lets the create finish and the view model open the new request.
        gate?.complete(Unit)
        val sent = vm.settle { it.detail != null }
        // Subject and message reach the API trimmed of their surrounding spaces.
        assertEquals(CreateHelpRequest("Оплата", "Не проходит оплата картой"), created.single())
        // On success the form closes, the subject is cleared and the created request "r1" is
        // selected.
        assertEquals(Triple(false, "", "r1"), Triple(sent.formVisible, sent.subject, sent.selectedId))

        // Every later create throws a 404.
        createFails = true
        vm.showForm()
        vm.subjectChanged("Возврат")
        vm.messageChanged("Деньги не вернулись")
        vm.submit()
        val failed = vm.settle { !it.submitting && it.formError != null }
        // The 404 reaches the form as this message.
        assertEquals("Раздел помощи или запрос пока недоступен. Повторите попытку позже.", failed.formError)
        // On failure the typed subject stays and the form stays open.
        assertEquals("Возврат" to true, failed.subject to failed.formVisible)
    }
}
