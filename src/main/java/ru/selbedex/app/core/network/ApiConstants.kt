/*
 * Exposes the build-configured API base URL and three equal network timeout values.
 */
package ru.selbedex.app.core.network

import ru.selbedex.app.BuildConfig

object ApiConstants {
    /** Базовый URL API. */
    val BASE_URL: String get() = BuildConfig.BASE_URL

    const val CONNECT_TIMEOUT = 30L
    const val READ_TIMEOUT = 30L
    const val WRITE_TIMEOUT = 30L
}
