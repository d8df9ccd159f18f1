/*
 * Turns an ISO-8601 instant string into a Russian label for the time elapsed until now; input that
 * does not parse yields an empty string.
 */
package ru.selbedex.app.core.extensions

import java.time.Duration
import java.time.Instant

fun String.toRelativeDate(): String {
    return try {
        val date = Instant.parse(this)
        val now = Instant.now()
        val diff = Duration.between(date, now)
        val minutes = diff.toMinutes()
        when {
            // Instants in the future give negative minutes, so they land here too.
            minutes < 1 -> "Только что"
            minutes < 60 -> "$minutes мин назад"
            minutes < 24 * 60 -> "${minutes / 60} ч назад"
            minutes < 2 * 24 * 60 -> "Вчера"
            else -> "${minutes / (24 * 60)} дн назад"
        }
    } catch (e: Exception) {
        ""
    }
}
