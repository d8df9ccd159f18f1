package ru.selbedex.app.feature.media.data.api

import kotlinx.serialization.json.JsonElement
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.media.data.dto.AttachMediaRequest
import ru.selbedex.app.feature.media.data.dto.MediaDto

/** Retrofit media endpoints: upload a file first, then attach it to an order. */
interface MediaApi {
    /** The part carries the file under the form name "file". */
    @Multipart
    @POST("media")
    suspend fun upload(
        @Part file: MultipartBody.Part,
    ): ApiEnvelope<MediaDto>

    /** Answers with every file now attached to the order. */
    @POST("orders/{order}/media")
    suspend fun attach(
        @Path("order") orderId: String,
        @Body request: AttachMediaRequest,
    ): ApiEnvelope<List<MediaDto>>

    @DELETE("orders/{order}/media/{media}")
    suspend fun detach(
        @Path("order") orderId: String,
        @Path("media") mediaId: String,
    ): ApiEnvelope<JsonElement?>
}
