/*
 * Declares the Retrofit call that fetches a public user profile, wrapped in ApiResponse.
 */
package ru.selbedex.app.feature.users.data.api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.selbedex.app.core.network.ApiResponse
import ru.selbedex.app.feature.users.data.dto.UserPublicDto

/**
 * HTTP-клиент пользователей.
 *
 * - GET `/users/{id}` — публичный профиль.
 */
interface UsersApi {

    /**
     * The id fills the path, so 42 requests users/42.
     */
    @GET("users/{id}")
    suspend fun getUser(@Path("id") userId: Long): ApiResponse<UserPublicDto>
}
