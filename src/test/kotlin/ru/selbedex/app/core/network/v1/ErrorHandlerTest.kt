/*
 * Checks that ErrorHandler turns Retrofit HttpExceptions and IOExceptions into AppError values,
 * and that toUserMessage gives the right screen text for each. Each case builds a failed response
 * with http, usually with a problem body from problem. It then maps the response and compares
 * either the AppError or its message. The handler's Json uses ignoreUnknownKeys, so body fields
 * the error model lacks are skipped instead of failing the parse.
 */
package ru.selbedex.app.core.network.v1

import java.io.IOException
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** How failed v1 calls become [AppError]s and the text a screen shows for them. */
class ErrorHandlerTest {
    private val handler = ErrorHandler(Json { ignoreUnknownKeys = true })

    /**
     * Wraps an error Response with this status and a body typed application/json. The default
     * empty body covers statuses that carry no readable problem document, such as 403, 404 and
     * 418.
     */
    private fun http(code: Int, body: String = "") =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    /**
     * extra is spliced in after trace, inside the object, so it must begin with a comma, as the
     * 422 errors map does.
     */
    private fun problem(status: Int, detail: String, extra: String = "") =
        """{"type":"about:blank","title":"Error","status":$status,"detail":"$detail","code":"e","trace":1$extra}"""

    @Test
    fun `status codes map to errors and user messages`() {
        // A 401 gives the session-expired text even though the body has the detail "x", so the
        // detail does not override it. A 409 instead shows its detail.
        assertEquals("Сессия истекла. Войдите снова.", handler.map(http(401, problem(401, "x"))).toUserMessage())
        assertEquals(AppError.Forbidden, handler.map(http(403)))
        assertEquals("Недостаточно прав для этого действия.", handler.map(http(403)).toUserMessage())
        assertEquals("Не найдено.", handler.map(http(404)).toUserMessage())
        assertEquals("Заказ уже опубликован.", handler.map(http(409, problem(409, "Заказ уже опубликован."))).toUserMessage())
        // A 429 with an HTML body becomes Conflict with the fallback text "Request failed (429).",
        // built from the status when no detail can be read.
        assertEquals(AppError.Conflict("Request failed (429)."), handler.map(http(429, "<html>")))

        val invalid = handler.map(http(422, problem(422, "Проверьте поля.", ""","errors":{"email":["Email занят."]}""")))
        assertEquals(AppError.Validation(mapOf("email" to listOf("Email занят.")), "Проверьте поля."), invalid)
        // When field errors are present, the field's message is shown rather than the detail.
        // Without them (next case), the detail is shown.
        assertEquals("Email занят.", invalid.toUserMessage())
        assertEquals(AppError.Validation(emptyMap(), "Проверьте поля."), handler.map(http(422, problem(422, "Проверьте поля."))))
        assertEquals("Проверьте поля.", handler.map(http(422, problem(422, "Проверьте поля."))).toUserMessage())

        // A 503 with an unreadable body falls back to Server with the status text. A 500 still
        // shows the generic server message, not its detail "boom".
        assertEquals(AppError.Server("Request failed (503)."), handler.map(http(503, "<html>")))
        assertEquals("Сервер временно недоступен. Повторите позже.", handler.map(http(500, problem(500, "boom"))).toUserMessage())
        // A status outside the handled ones, such as 418, becomes Unknown. An IOException becomes
        // the no-connection message.
        assertEquals(AppError.Unknown("Request failed (418)."), handler.map(http(418)))
        assertEquals(
            "Нет подключения к интернету. Проверьте сеть и повторите.",
            handler.map(IOException("reset")).toUserMessage(),
        )
    }
}
