/*
 * Converts between money kept as whole minor units and its text form. Formatting shifts the
 * decimal point by the currency's fraction digits and uses a ru-RU currency formatter; parsing
 * turns typed rubles into kopecks, or null.
 */
package ru.selbedex.app.core.extensions

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Long.formatMinorMoney(currencyCode: String? = "RUB"): String {
    val normalizedCurrencyCode = currencyCode
        ?.takeIf(String::isNotBlank)
        ?: "RUB"
    val currency = runCatching { Currency.getInstance(normalizedCurrencyCode) }.getOrNull()
    val scale = currency?.defaultFractionDigits?.takeIf { it >= 0 } ?: 2
    // For example, 12345 with scale 2 becomes 123.45.
    val majorUnits = BigDecimal.valueOf(this, scale)

    if (currency == null) return "${majorUnits.toPlainString()} $normalizedCurrencyCode"

    val formatter = NumberFormat.getCurrencyInstance(Locale.forLanguageTag("ru-RU")).apply {
        this.currency = currency
        minimumFractionDigits = scale
        maximumFractionDigits = scale
    }
    return formatter.format(majorUnits)
}

/** Парсит ₽ из ввода пользователя и возвращает целое число копеек без floating point округлений. */
fun String.rublesToMinorOrNull(): Long? {
    val normalized = trim().replace(',', '.')
    // Only unsigned digits with up to two decimals pass, so "-5" or "1.234" return null.
    if (!Regex("[0-9]+(?:\\.[0-9]{1,2})?").matches(normalized)) return null
    return try {
        // Amounts beyond the Long range throw in longValueExact and become null.
        BigDecimal(normalized).movePointRight(2).longValueExact()
    } catch (e: ArithmeticException) {
        null
    } catch (e: NumberFormatException) {
        null
    }
}
