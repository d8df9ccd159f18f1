/*
 * Closed set of error kinds that ErrorHandler builds from exceptions, with detail text from the
 * server or a fallback.
 */
package ru.selbedex.app.core.network.v1

sealed interface AppError {
    data class Network(val detail: String) : AppError
    data object Unauthorized : AppError
    data object Forbidden : AppError
    data object NotFound : AppError
    /**
     * Maps each field name to its messages; empty when the body gave none.
     */
    data class Validation(val fields: Map<String, List<String>>, val detail: String) : AppError
    data class Conflict(val detail: String) : AppError
    data class Server(val detail: String) : AppError
    data class Unknown(val detail: String) : AppError
}
