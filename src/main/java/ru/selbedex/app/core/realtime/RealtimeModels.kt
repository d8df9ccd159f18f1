/*
 * Decides whether one optional ISO-8601 offset timestamp is later than another, comparing instants
 * when both parse.
 */
package ru.selbedex.app.core.realtime

import java.time.OffsetDateTime

internal fun String?.isNewerThan(previous: String?): Boolean {
    // Null counts as newer only than null, so null versus null gives true, and any non-null value
    // beats a null previous.
    if (this == null) return previous == null
    if (previous == null) return true
    val left = runCatching { OffsetDateTime.parse(this).toInstant() }.getOrNull()
    val right = runCatching { OffsetDateTime.parse(previous).toInstant() }.getOrNull()
    // Compare as plain strings when either timestamp can't be parsed.
    return if (left != null && right != null) {
        left.isAfter(right)
    } else {
        this > previous
    }
}
