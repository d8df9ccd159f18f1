package ru.selbedex.app.core.common

/**
 * Выполняет [action] при успехе с ненулевым значением. Возвращает тот же [Result].
 */
suspend inline fun <T> Result<T>.onSuccessSuspend(action: suspend (T) -> Unit): Result<T> {
    // A success holding null skips action, because getOrNull cannot tell null from failure.
    getOrNull()?.let { action(it) }
    return this
}

/**
 * Выполняет [action] при ошибке (с экземпляром [Throwable]). Возвращает тот же [Result].
 */
suspend inline fun <T> Result<T>.onFailureSuspend(
    action: suspend (Throwable) -> Unit,
): Result<T> {
    exceptionOrNull()?.let { action(it) }
    return this
}
