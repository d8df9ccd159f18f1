package ru.selbedex.app.feature.upload.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ответ `POST /upload/image` и `POST /upload/file`.
 *
 * Поле [url] — строка, под которой файл сохранён на бэкенде.
 */
@Serializable
data class UploadResponse(
    @SerialName("url")
    val url: String,
)
