package ru.selbedex.app.feature.auth.presentation.viewmodel

/**
 * Normalizes to country code 7, then keeps at most 10 national digits; "89161234567" becomes "+7
 * (916) 123-45-67", and empty input gives "+7".
 */
private fun String.toRussianPhoneMask(): String {
    val digits = this
        .filter { it.isDigit() }
        .let { normalized ->
            when {
                // A leading 8 is treated as the domestic trunk prefix and replaced by 7.
                normalized.startsWith("8") -> "7${normalized.drop(1)}"
                normalized.startsWith("7") -> normalized
                else -> "7$normalized"
            }
        }
        .drop(1)
        .take(10)

    return buildString {
        append("+7")
        if (digits.isNotEmpty()) append(" (")
        append(digits.take(3))
        if (digits.length >= 3) append(") ")
        if (digits.length > 3) append(digits.drop(3).take(3))
        if (digits.length > 6) append("-").append(digits.drop(6).take(2))
        if (digits.length > 8) append("-").append(digits.drop(8).take(2))
    }
}

/**
 * Counts digits only, so a masked "+7 (916) 123-45-67" has 11 and passes.
 */
private fun String.isCompleteRussianPhone(): Boolean {
    return filter { it.isDigit() }.length == 11
}

/**
 * Keeps digits only and prefixes "+", e.g. "+79161234567".
 */
private fun String.toApiRussianPhone(): String {
    return "+${filter { it.isDigit() }}"
}
