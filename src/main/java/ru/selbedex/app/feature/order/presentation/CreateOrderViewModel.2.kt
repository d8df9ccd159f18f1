package ru.selbedex.app.feature.order.presentation

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Matches whole Russian words about price or payment, so any mention of payment terms counts even
 * without digits.
 */
private val PRICE_CONTEXT_REGEX = Regex("(?iu)\\b(?:цена|ценой|цену|цене|стоимость|стоимости|стоить|расценк\\w*|тариф\\w*|оплата|оплатить|оплачу|оплатой|плата|платить|платёж|платеж|заплачу|заплатить|доплата|предоплата|бюджет|сумма|сумму|суммы|деньги|денег|на\\s+карт\\w*|карт\\w*|дам|отдам|наличн\\w*|перевод\\w*|торг|договорн\\w*|договорённост\\w*|вознаграждени[ея])\\b")
/**
 * Catches the ruble sign, forms of "руб", and "р"/"р." only when followed by space, end or
 * punctuation, so words starting with "р" do not match.
 */
private val CURRENCY_MARKER_REGEX = Regex("(?iu)(?:₽|\\bруб(?:\\.|ль|ля|лей|лям|лями)?\\b|\\bр\\.(?=\\s|$|[,;:!?])|\\d+\\s*р(?=\\s|$|[,;:!?]))")
/**
 * Requires a thousands suffix after the number, e.g. "5 000 к" or "2,5 тыс", so plain counts like
 * "3 этажа" are not flagged.
 */
private val MONEY_AMOUNT_REGEX = Regex("(?iu)(?:\\d{1,3}(?:[ \\u00A0]\\d{3})+|\\d+(?:[.,]\\d{1,2})?)\\s*(?:к\\b|тыс(?:\\.|яч[аи])?\\b|т\\.?\\s*р\\.?\\b)")

// Falls back to the last path segment, then to a generic name, when the provider has no display name.
internal fun ContentResolver.displayName(uri: Uri): String =
    query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null
    } ?: uri.lastPathSegment ?: "attachment"

internal fun String.isSupportedOrderAttachment(): Boolean =
    startsWith("image/") ||
        this == "application/pdf" ||
        this == "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

/**
 * True if any of the three patterns matches; blank text returns false without running them.
 */
fun descriptionContainsPriceOrMoney(value: String): Boolean {
    if (value.isBlank()) return false
    return PRICE_CONTEXT_REGEX.containsMatchIn(value) ||
        CURRENCY_MARKER_REGEX.containsMatchIn(value) ||
        MONEY_AMOUNT_REGEX.containsMatchIn(value)
}

fun transportationAddress(cityName: String, address: String): String {
    // Strips a leading "г." or "город" so "г. Казань" and "Казань" compare equal.
    val normalizedCityName = cityName.trim().replace(Regex("^(?:г\\.?\\s+|город\\s+)", RegexOption.IGNORE_CASE), "")
    // An empty address yields an empty string even when a city is given.
    if (address.isBlank()) return ""
    if (normalizedCityName.isBlank()) return address.trim()
    val streetAddress = address.withoutCityName(normalizedCityName)
    return listOf(normalizedCityName, streetAddress)
        .filter { it.isNotBlank() }
        .joinToString(", ")
}

// Drops comma-separated parts that consist only of the city name (optionally prefixed with "г." or "город").
private fun String.withoutCityName(cityName: String): String {
    if (cityName.isBlank()) return trim()
    val cityRegex = Regex("(?:(?:г\\.?|город)\\s*)?${Regex.escape(cityName)}", RegexOption.IGNORE_CASE)
    return split(',')
        .map { it.trim() }
        .filterNot { part -> cityRegex.matches(part) }
        .joinToString(", ")
        .trim()
}
