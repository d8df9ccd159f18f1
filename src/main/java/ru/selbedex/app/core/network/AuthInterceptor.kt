/*
 * Adds the stored access token as a Bearer header and inspects the reply: a 401 outside login and
 * register invalidates that token, while a 403 marked account_blocked clears the session and
 * publishes the block. Tokenless requests pass through untouched.
 */
package ru.selbedex.app.core.network

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import ru.selbedex.app.core.datastore.SessionManager

@Singleton
class AuthInterceptor @Inject constructor(
    private val sessionManager: SessionManager,
    private val accountBlockManager: AccountBlockManager,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the calling OkHttp thread until the token is read.
        val token = runBlocking { sessionManager.accessToken.first() }
        val request = chain.request()
        if (token.isNullOrBlank()) return chain.proceed(request)

        val response = chain.proceed(
            request.newBuilder()
                .header("Authorization", "Bearer $token")
                .build(),
        )
        if (response.code == 401 && request.url.encodedPath !in authPathsWithoutSession) {
            runBlocking { sessionManager.invalidateToken(token) }
        } else if (response.code == 403) {
            // peekBody buffers up to 1 MiB without consuming the body, so the caller can still
            // read it.
            AccountBlockedException.fromBody(response.peekBody(1024 * 1024).string())?.let { blocked ->
                runBlocking { sessionManager.clearSession() }
                accountBlockManager.mark(blocked)
            }
        }
        return response
    }

    private companion object {
        val authPathsWithoutSession = setOf("/api/v1/auth/login", "/api/v1/auth/register")
    }
}
