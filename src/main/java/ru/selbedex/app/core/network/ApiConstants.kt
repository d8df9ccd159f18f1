package ru.selbedex.app.core.network

object ApiConstants {
    /** Базовый URL API. */
    val BASE_URL: String get() = "https://app-backend.example/api/v1/"

    /**
     * Timeouts are in seconds, e.g. 30 seconds for each phase.
     */
    const val CONNECT_TIMEOUT = 30L
    const val READ_TIMEOUT = 30L
    const val WRITE_TIMEOUT = 30L
}
