/*
 * Turns a 403 blocked-account body into an exception holding the server's reason and block end,
 * with a fixed default message when no reason exists.
 */
package ru.selbedex.app.core.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

class AccountBlockedException(
    val reason: String? = null,
    val blockedUntil: String? = null,
) : IllegalStateException(reason ?: "Доступ к аккаунту ограничен.") {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        fun from(exception: HttpException): AccountBlockedException? {
            if (exception.code() != 403) return null
            // string() reads and consumes the error body, so it cannot be read again afterwards.
            return fromBody(exception.response()?.errorBody()?.string().orEmpty())
        }

        fun fromBody(body: String): AccountBlockedException? {
            // Plain substring match, so any body mentioning account_blocked qualifies; reason
            // falls back to detail.
            if (!body.contains("account_blocked", ignoreCase = true)) return null
            return AccountBlockedException(
                reason = jsonString(body, "reason") ?: jsonString(body, "detail"),
                blockedUntil = jsonString(body, "blocked_until"),
            )
        }

        /**
         * Reparses the body per field; missing, blank, non-primitive or unparsable values give
         * null.
         */
        private fun jsonString(
            body: String,
            field: String,
        ): String? =
            runCatching {
                json.parseToJsonElement(body).jsonObject[field]
                    ?.jsonPrimitive
                    ?.contentOrNull
                    ?.takeIf { it.isNotBlank() }
            }.getOrNull()
    }
}
