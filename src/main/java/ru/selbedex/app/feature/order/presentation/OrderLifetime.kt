/*
 * Holds the order lifetime choices in minutes, a check against them and Russian display labels.
 */
package ru.selbedex.app.feature.order.presentation

const val DefaultOrderLifetimeMinutes = 180

val orderLifetimeOptions =
    listOf(
        180,
        360,
        720,
        1440,
    )

/**
 * Only the four listed values pass; 240, for example, is rejected.
 */
fun isValidOrderLifetime(minutes: Int) = minutes in orderLifetimeOptions

/**
 * Unlisted values fall back to a generic minutes label, so 90 yields "90 минут".
 */
fun orderLifetimeLabel(minutes: Int): String =
    when (minutes) {
        180 -> "3 часа"
        360 -> "6 часов"
        720 -> "12 часов"
        1440 -> "24 часа"
        else -> "$minutes минут"
    }
