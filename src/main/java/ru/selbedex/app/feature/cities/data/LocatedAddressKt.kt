package ru.selbedex.app.feature.cities.data

import java.util.Locale

private val HOUSE_LABELS = setOf(
    "дом",
    "корп",
    "корпус",
    "стр",
    "строение",
    "лит",
    "литера",
)

// True when, after dropping house numbers, some word other than a building label remains.
fun hasStreetAddress(value: String): Boolean {
    // Strips numbers with attached letters, so "12а" and "5" vanish before word checks.
    val withoutNumbers = value.replace(Regex("\\d+[\\p{L}]*"), " ")
    // Words need two or more letters; "ул. Ленина 5" passes, "дом 5 корп 2" does not.
    return Regex("[\\p{L}]{2,}").findAll(withoutNumbers)
        .any { match -> match.value.lowercase(Locale.ROOT) !in HOUSE_LABELS }
}
