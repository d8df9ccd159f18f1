/*
 * Pure checks for the help feature: matching reply notification types, the request id format, form
 * validation that returns the first failing rule's message or null, and mapping a status to its
 * label.
 */
package ru.selbedex.app.feature.help.presentation

internal const val HELP_SUBJECT_MAX = 120
internal const val HELP_MESSAGE_MAX = 4_000

private val helpReplyTypes = setOf(
    "help_request_replied",
    "help_request_answered",
)

/**
 * Lowercases the type and turns dots and hyphens into underscores, so "Help.Request-Replied"
 * matches. A null type never matches.
 */
internal fun isHelpReplyType(type: String?): Boolean =
    type?.lowercase()?.replace('.', '_')?.replace('-', '_') in helpReplyTypes

/**
 * Accepts 1 to 128 ASCII letters, digits, underscores or hyphens. Null or empty input fails.
 */
internal fun validHelpRequestId(id: String?): Boolean =
    id != null && Regex("[A-Za-z0-9_-]{1,128}").matches(id)

internal fun validateHelpRequest(subject: String, message: String): String? {
    val normalizedSubject = subject.trim()
    val normalizedMessage = message.trim()
    return when {
        normalizedSubject.length !in 3..HELP_SUBJECT_MAX ->
            "Тема должна содержать от 3 до 120 символов."

        normalizedMessage.length !in 10..HELP_MESSAGE_MAX ->
            "Опишите вопрос: от 10 до 4 000 символов."

        !normalizedSubject.any { it.isLetterOrDigit() } || !normalizedMessage.any { it.isLetterOrDigit() } ->
            "Тема и сообщение должны содержать текст."

        // Checks the untrimmed subject. "Hello\n" passes the length rule after trimming but fails
        // here.
        subject.any {
            it.isISOControl() || it == '\u2028' || it == '\u2029'
        } -> "Тема должна быть одной строкой без управляющих символов."

        message.any {
            it.isISOControl() && it !in "\n\r\t"
        } -> "В сообщении есть недопустимые управляющие символы."

        // Управляющие символы направления текста (bidi embedding/override и isolate).
        (subject + message).any {
            it.code in 0x202A..0x202E || it.code in 0x2066..0x2069
        } -> "Удалите скрытые символы направления текста."

        else -> null
    }
}

/**
 * Any unknown status gets a neutral fallback label instead of an error.
 */
internal fun helpStatusTitle(status: String): String =
    when (status) {
        "new", "open" -> "Новый"
        "in_progress" -> "В работе"
        "answered" -> "Есть ответ"
        "closed" -> "Закрыт"
        else -> "Уточняется"
    }
