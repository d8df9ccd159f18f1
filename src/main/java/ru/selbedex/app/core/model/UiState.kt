/*
 * Represents loading, success with data, or error with optional message.
 */
package ru.selbedex.app.core.model

sealed interface UiState<out T> {
    data object Loading : UiState<Nothing>
    data class Success<T>(val data: T) : UiState<T>
    data class Error(val message: String?) : UiState<Nothing>
}
