package ru.selbedex.app.core.extensions

/**
 * Zero-width and bidi control characters that survive a plain trim because isWhitespace does not
 * treat them as whitespace.
 */
private val EmailClipboardMarks = setOf(
    '\u200B', '\uFEFF', '\u2060', '\u200E', '\u200F',
    '\u202A', '\u202B', '\u202C', '\u202D', '\u202E',
    '\u2066', '\u2067', '\u2068', '\u2069',
)

/**
 * Убирает невидимые пробелы и служебные символы, которые могут прийти из буфера обмена,
 * и переводит адрес в нижний регистр.
 */
fun String.normalizeEmail(): String =
    trim { char -> char.isWhitespace() || char in EmailClipboardMarks }
        .filterNot { char -> char in EmailClipboardMarks }
        .lowercase()
