package ru.selbedex.app.core.network

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/**
 * Outcome of a call of the older API surface; an error keeps its cause and a message to show.
 */
sealed interface NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>

    data class Error(
        val throwable: Throwable,
        val code: Int? = (throwable as? HttpException)?.code(),
        val message: String = throwable.toUserMessage(),
    ) : NetworkResult<Nothing>
}

/**
 * Runs [block]; cancellation is rethrown, a blocked account's 403 becomes [AccountBlockedException]
 * and every other failure an [NetworkResult.Error].
 */
suspend fun <T> safeApiCall(block: suspend () -> T): NetworkResult<T> =
    try {
        NetworkResult.Success(block())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: HttpException) {
        // Retrofit's error body can be read only once, so it is read here for both uses.
        val body = runCatching { error.response()?.errorBody()?.string() }.getOrNull().orEmpty()
        val blocked = if (error.code() == 403) AccountBlockedException.fromBody(body) else null
        NetworkResult.Error(blocked ?: error, error.code(), blocked?.message ?: httpMessage(error.code(), body))
    } catch (error: Exception) {
        NetworkResult.Error(error)
    }

private val errorJson = Json { ignoreUnknownKeys = true }

private fun Throwable.toUserMessage(): String =
    when (this) {
        is IOException -> "Нет подключения к интернету. Проверьте сеть и повторите."
        is HttpException -> httpMessage(code(), "")
        else -> message ?: "Неизвестная ошибка."
    }

/**
 * The server's message or detail where the error body carries one, else a text by status.
 */
private fun httpMessage(code: Int, body: String): String {
    val fromBody = runCatching {
        val root = errorJson.parseToJsonElement(body).jsonObject
        (root["message"] ?: root["detail"])?.jsonPrimitive?.contentOrNull
    }.getOrNull()
    return fromBody?.takeIf { it.isNotBlank() } ?: when (code) {
        401 -> "Неверный email или пароль."
        403 -> "Недостаточно прав для этого действия."
        404 -> "Не найдено."
        in 500..599 -> "Сервер временно недоступен. Повторите позже."
        else -> "Ошибка запроса ($code)."
    }
}
