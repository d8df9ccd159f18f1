/*
 * Checks how the referral repository's safe call turns failures into NetworkResult.Error. The
 * check uses a fake API whose only method throws the given error. A 403 whose body has the
 * account_blocked code becomes an AccountBlockedException carrying the reason and end time. Any
 * other 403 takes its message from the body. Other status codes, and IOException, map to fixed
 * Russian messages.
 */
package ru.selbedex.app.feature.referral.data.repository

import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import ru.selbedex.app.core.network.AccountBlockedException
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.referral.data.api.ReferralApi
import ru.selbedex.app.feature.referral.data.api.ReferralSummaryDto

/**
 * safeApiCall's rules, through a repository of the older API surface. runBlocking, not runTest:
 * runTest reaches Dispatchers.Main, whose Android factory breaks android.os.Build for later
 * Robolectric tests in the same JVM.
 */
class ReferralRepositoryTest {
    /**
     * Builds the HttpException Retrofit throws for a non-2xx response with this code and body.
     */
    private fun http(code: Int, body: String = "") =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    /**
     * The cast throws if the repository returned anything other than Error, which would fail the
     * test.
     */
    private suspend fun failWith(error: Throwable): NetworkResult.Error =
        ReferralRepository(
            object : ReferralApi {
                override suspend fun get(): ApiEnvelope<ReferralSummaryDto> = throw error
            },
        ).get() as NetworkResult.Error

    @Test
    fun `a blocked account's 403 carries the block, other failures a message`() = runBlocking {
        val blocked = failWith(http(403, """{"code":"account_blocked","reason":"Спам","blocked_until":"2030-01-01"}"""))
        val block = blocked.throwable as AccountBlockedException
        assertEquals("Спам" to "2030-01-01", block.reason to block.blockedUntil)
        // The error's message is the block reason, not a generic 403 text.
        assertEquals(403 to "Спам", blocked.code to blocked.message)

        // A 403 without the account_blocked code stays a plain HttpException, but the message
        // field of its body still becomes the error message.
        val forbidden = failWith(http(403, """{"message":"Программа недоступна."}"""))
        assertTrue(forbidden.throwable is HttpException)
        assertEquals("Программа недоступна.", forbidden.message)
        // A body that is not JSON still gets the fixed message for 404.
        assertEquals("Не найдено.", failWith(http(404, "not json")).message)
        assertEquals(502 to "Сервер временно недоступен. Повторите позже.", failWith(http(502)).let { it.code to it.message })
        // An unlisted status gets a generic message with the code in brackets.
        assertEquals("Ошибка запроса (418).", failWith(http(418)).message)
        assertEquals("Нет подключения к интернету. Проверьте сеть и повторите.", failWith(IOException()).message)
    }
}
