package ru.selbedex.app.feature.help.presentation

import ru.selbedex.app.core.network.v1.AppError
import ru.selbedex.app.core.network.v1.toUserMessage

/**
 * NotFound gets a help-specific message; every other error falls back to the shared user message.
 */
internal fun helpError(error: AppError): String = when (error) {
    AppError.NotFound -> "Раздел помощи или запрос пока недоступен. Повторите попытку позже."
    else -> error.toUserMessage()
}
