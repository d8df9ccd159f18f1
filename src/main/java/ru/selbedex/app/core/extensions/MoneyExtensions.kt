/*
 * Formats a nullable amount with ru grouping and ₽; null yields the "Договорная" label.
 */
package ru.selbedex.app.core.extensions

import java.util.Locale

fun Double?.toMoney(): String {
    return if (this == null) "Договорная"
    else java.text.NumberFormat.getNumberInstance(Locale("ru")).format(this) + " ₽"
}
