package ru.selbedex.app.core.network.v1

/**
 * Outcome of a v1 API call: the payload, or the [AppError] that [ErrorHandler] mapped the failure to.
 */
sealed interface ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>
    data class Failure(val error: AppError) : ApiResult<Nothing>
}

/**
 * The text a screen shows for an error: the server's own detail where it sent one.
 */
fun AppError.toUserMessage(): String =
    when (this) {
        is AppError.Network -> "Нет подключения к интернету. Проверьте сеть и повторите."
        AppError.Unauthorized -> "Сессия истекла. Войдите снова."
        AppError.Forbidden -> "Недостаточно прав для этого действия."
        AppError.NotFound -> "Не найдено."
        // The first field message is the most specific one; the detail covers the rest.
        is AppError.Validation -> fields.values.firstOrNull()?.firstOrNull() ?: detail
        is AppError.Conflict -> detail
        is AppError.Server -> "Сервер временно недоступен. Повторите позже."
        is AppError.Unknown -> detail
    }
