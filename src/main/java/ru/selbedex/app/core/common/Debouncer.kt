/*
 * Debounces suspend blocks on the given scope, so only the last of rapid submissions runs.
 */
package ru.selbedex.app.core.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Откладывает выполнение коллбэка на [delayMillis], отменяя ещё не выполненный предыдущий.
 */
class Debouncer(
    private val scope: CoroutineScope,
    private val delayMillis: Long = 400,
) {
    private var job: Job? = null

    fun submit(block: suspend () -> Unit) {
        // Cancelling here can also stop a block already running, at its next suspension point.
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            block()
        }
    }
}
