package ru.selbedex.app.feature.upload.data.api

import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import ru.selbedex.app.core.network.ApiResponse
import ru.selbedex.app.feature.upload.data.dto.UploadResponse

/**
 * Each method sends one multipart part to its own endpoint. Both return ApiResponse wrapping
 * UploadResponse, so callers read the stored URL the same way for images and files.
 */
interface UploadApi {

    /**
     * Загружает изображение на сервер.
     *
     * ВАЖНО: не задавайте Content-Type вручную — OkHttp добавит его
     * автоматически с корректным boundary к multipart-запросу.
     *
     * @param image multipart-поле `image`.
     */
    @Multipart
    @POST("upload/image")
    suspend fun uploadImage(
        @Part image: MultipartBody.Part,
    ): ApiResponse<UploadResponse>

    /**
     * Загружает произвольный файл.
     *
     * @param file multipart-поле `file`.
     */
    @Multipart
    @POST("upload/file")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
    ): ApiResponse<UploadResponse>
}
