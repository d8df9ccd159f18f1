/*
 * Tells whether an order's open_until deadline has already passed at the given time.
 */
package ru.selbedex.app.feature.order.presentation

import java.time.Instant
import ru.selbedex.app.feature.order.data.dto.OrderDto

fun OrderDto.hasExpiredOpenUntil(nowMillis: Long = System.currentTimeMillis()): Boolean {
    // An order without a deadline never counts as expired.
    val deadline = open_until ?: return false
    // A deadline exactly equal to now counts as expired; text that Instant.parse rejects yields
    // false.
    return runCatching { Instant.parse(deadline).toEpochMilli() <= nowMillis }.getOrDefault(false)
}
