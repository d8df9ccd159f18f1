/*
 * Checks how idempotency keys behave, through FeedbackRepository and a fake FeedbackApi that
 * records each message with the key sent for it. The first call fails with HTTP 503 and every
 * later one succeeds. The four submissions are a failing "first", a "changed" message, a retried
 * "first" and a repeated "first". The failing call's key must come back on the retry, while a
 * different message and a submission after a success get new keys.
 */
package ru.selbedex.app.feature.order.data

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.AppError
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.feedback.data.api.FeedbackApi
import ru.selbedex.app.feature.feedback.data.api.FeedbackStatusDto
import ru.selbedex.app.feature.feedback.data.api.FeedbackSubmissionDto
import ru.selbedex.app.feature.feedback.data.api.FeedbackSubmitRequest
import ru.selbedex.app.feature.feedback.data.repository.FeedbackRepository

/** Keys of a keyed write, seen through FeedbackRepository: kept while failing, dropped on success. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdempotencyKeyProviderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `a failed request keeps its key for the retry and a success drops it`() = runBlocking {
        // Each call's message and idempotency key, in call order.
        val sent = mutableListOf<Pair<String, String>>()
        // failures-- > 0 is true only on the first call (1 > 0, leaving 0), so only that call
        // throws.
        var failures = 1
        val api = object : FeedbackApi {
            override suspend fun status(): ApiEnvelope<FeedbackStatusDto> = error("not called")

            override suspend fun submit(
                idempotencyKey: String,
                request: FeedbackSubmitRequest,
            ): ApiEnvelope<FeedbackSubmissionDto> {
                sent += request.message to idempotencyKey
                // A 503 with an empty body, thrown as Retrofit would throw it.
                if (failures-- > 0) throw HttpException(Response.error<Any>(503, "".toResponseBody()))
                // The returned id is just the number of calls made so far.
                return ApiEnvelope(FeedbackSubmissionDto(id = sent.size.toLong()))
            }
        }
        // A file-backed preferences store in the app's files directory holds the session for the
        // key provider.
        val session = SessionManager(
            PreferenceDataStoreFactory.create { File(context.filesDir, "session-test.preferences_pb") },
        )
        val repository = FeedbackRepository(api, ErrorHandler(Json), IdempotencyKeyProvider(context, session))

        // The HTTP error comes back as a mapped Failure, not as an exception.
        assertEquals(
            ApiResult.Failure(AppError.Server("Request failed (503).")),
            repository.submit("bug", "first"),
        )
        // A different message while the first is still unsent; its key must differ from the failed
        // one.
        assertTrue(repository.submit("bug", "changed") is ApiResult.Success)
        // The same message as the failed call, so it must reuse that call's key.
        assertTrue(repository.submit("bug", "first") is ApiResult.Success)
        // After the retry succeeded, the key is dropped, so this identical submission must get a
        // new one.
        assertTrue(repository.submit("bug", "first") is ApiResult.Success)

        // Four recorded keys destructured in order: failed, changed, retried, repeated.
        val (failed, changed, retried, repeated) = sent.map { it.second }
        assertEquals(failed, retried)
        assertNotEquals(failed, changed)
        assertNotEquals(retried, repeated)
    }
}
