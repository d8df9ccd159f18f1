package ru.selbedex.app.feature.dispute.presentation

import android.app.Application
import android.os.Looper
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import okhttp3.MediaType.Companion.toMediaType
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
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.dispute.data.api.DisputesV1Api
import ru.selbedex.app.feature.dispute.data.dto.DisputeRequest
import ru.selbedex.app.feature.dispute.data.repository.DisputesV1Repository

/** Opening a dispute: the form's rules, what is sent and how a refusal is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateDisputeViewModelTest {
    /**
     * Records each create call with its order id. The form's local checks are proven by this list
     * staying empty.
     */
    private val sent = mutableListOf<Pair<String, DisputeRequest>>()
    /**
     * When set, the fake API answers with a 409 problem+json body instead of succeeding.
     */
    private var refuse = false

    private val viewModel = CreateDisputeViewModel(
        DisputesV1Repository(
            object : DisputesV1Api {
                override suspend fun create(orderId: String, request: DisputeRequest): ApiEnvelope<JsonElement?> {
                    sent += orderId to request
                    if (refuse) {
                        // The form is expected to show "detail". The other fields are not
                        // asserted.
                        val body = """{"type":"about:blank","title":"Conflict","status":409,"detail":"Спор по заказу уже открыт.","code":"dispute_exists"}"""
                        throw HttpException(Response.error<Any>(409, body.toResponseBody("application/problem+json".toMediaType())))
                    }
                    // Success carries an envelope with null data.
                    return ApiEnvelope(null)
                }
            },
            ErrorHandler(Json { ignoreUnknownKeys = true }),
        ),
    )

    private fun submit(subject: String, description: String): CreateDisputeUiState {
        viewModel.updateSubject(subject)
        viewModel.updateDescription(description)
        viewModel.submit("o-1")
        // Runs the main looper so work launched by submit finishes before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value
    }

    @Test
    fun `blank fields are refused locally, a valid form is sent trimmed, a refusal keeps the text`() {
        // A subject or description made only of whitespace, including newline and tab, counts as
        // blank and is refused before any call.
        for ((subject, description) in listOf("   " to "Работа не выполнена", "Не выполнено" to "\n\t ")) {
            assertEquals("Subject and description are required.", submit(subject, description).error)
        }
        // Neither blank form reached the API.
        assertTrue(sent.isEmpty())

        refuse = true
        val refused = submit(" Не выполнено ", "Исполнитель не приехал")
        // The server's detail text is shown as the error.
        assertEquals("Спор по заказу уже открыт.", refused.error)
        // The subject keeps its spaces as typed, and the form is not marked submitted, so the user
        // can retry.
        assertEquals(" Не выполнено " to false, refused.subject to refused.submitted)

        refuse = false
        val opened = submit(" Не выполнено ", "  Исполнитель не приехал\n")
        // Both fields are trimmed before sending; the leading and trailing spaces and the newline
        // are gone.
        assertEquals("o-1" to DisputeRequest("Не выполнено", "Исполнитель не приехал"), sent.last())
        assertTrue(opened.submitted)
        assertFalse(opened.isSubmitting)
        // Editing after a failure clears the shown error.
        viewModel.updateSubject("x")
        assertEquals(null, viewModel.uiState.value.error)
    }
}
