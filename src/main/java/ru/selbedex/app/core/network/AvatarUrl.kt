package ru.selbedex.app.core.network

import java.net.URI

/**
 * Преобразует аватар из ответа API в абсолютный URL.
 * Путь без хоста дополняется origin из [ApiConstants.BASE_URL].
 */
fun String?.toAvatarUrl(): String? {
    // Null, empty or whitespace-only input gives null.
    val avatar = this?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    if (avatar.startsWith("http://") || avatar.startsWith("https://")) return avatar
    return runCatching {
        val base = URI(ApiConstants.BASE_URL)
        // Only scheme and authority are kept, so the /api/v1/ path is dropped.
        val origin = URI("${base.scheme}://${base.authority}")
        origin.resolve(avatar.removePrefix("/")).toString()
    }.getOrNull()
}
