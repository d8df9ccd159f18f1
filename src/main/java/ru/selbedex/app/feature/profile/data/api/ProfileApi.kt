/*
 * Declares Retrofit suspend endpoints for the current user's profile, avatar, password, roles,
 * statistics and portfolio, with each result wrapped in ApiResponse. Paths are relative, so they
 * resolve against the base URL of the Retrofit instance that builds this interface. The multipart
 * methods send files as MultipartBody.Part and text fields as RequestBody parts.
 */
package ru.selbedex.app.feature.profile.data.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import ru.selbedex.app.core.network.ApiResponse
import ru.selbedex.app.core.network.model.Pagination
import ru.selbedex.app.feature.profile.data.dto.AvatarResponse
import ru.selbedex.app.feature.profile.data.dto.ChangePasswordRequest
import ru.selbedex.app.feature.profile.data.dto.PortfolioDto
import ru.selbedex.app.feature.profile.data.dto.ProfileStatistics
import ru.selbedex.app.feature.profile.data.dto.UpdateProfileRequest
import ru.selbedex.app.feature.profile.data.dto.UpdateRolesRequest
import ru.selbedex.app.feature.profile.data.dto.UserResource
import ru.selbedex.app.feature.profile.data.dto.UserRolesDto

interface ProfileApi {

    @GET("profile")
    suspend fun getProfile(): ApiResponse<UserResource>

    @PUT("profile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): ApiResponse<UserResource>

    @Multipart
    @POST("profile/avatar")
    suspend fun uploadAvatar(@Part avatar: MultipartBody.Part): ApiResponse<AvatarResponse>

    /**
     * A Unit payload means the caller only learns whether the deletion succeeded.
     */
    @DELETE("profile/avatar")
    suspend fun deleteAvatar(): ApiResponse<Unit>

    @POST("profile/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): ApiResponse<Unit>

    /**
     * The response brings back the roles as a UserRolesDto rather than the whole user.
     */
    @PUT("profile/roles")
    suspend fun updateRoles(@Body request: UpdateRolesRequest): ApiResponse<UserRolesDto>

    @GET("profile/statistics")
    suspend fun getStatistics(): ApiResponse<ProfileStatistics>

    /**
     * No page or size parameters are sent, so each call returns a single Pagination wrapper.
     */
    @GET("profile/portfolio")
    suspend fun getPortfolio(): ApiResponse<Pagination<PortfolioDto>>

    /** Элемент портфолио — multipart: image + title + description. */
    @Multipart
    @POST("profile/portfolio")
    suspend fun createPortfolio(
        @Part("title") title: RequestBody,
        @Part("description") description: RequestBody,
        @Part image: MultipartBody.Part,
    ): ApiResponse<PortfolioDto>

    /**
     * Uses the same three parts as createPortfolio, plus id in the path. The image part is
     * non-null, so every update must send a file.
     */
    @Multipart
    @PUT("profile/portfolio/{id}")
    suspend fun updatePortfolio(
        @Path("id") id: Long,
        @Part("title") title: RequestBody,
        @Part("description") description: RequestBody,
        @Part image: MultipartBody.Part,
    ): ApiResponse<PortfolioDto>

    /**
     * The id fills the {id} segment, for example 42 gives profile/portfolio/42.
     */
    @DELETE("profile/portfolio/{id}")
    suspend fun deletePortfolio(@Path("id") id: Long): ApiResponse<Unit>
}
