/*
 * Maps API role strings to the two roles with display titles.
 */
package ru.selbedex.app.core.model

enum class UserRole(val apiValue: String, val title: String) {
    EXECUTOR("executor", "Исполнитель"),
    CUSTOMER("customer", "Заказчик");

    companion object {
        /**
         * Exact, case-sensitive match; unknown strings throw IllegalStateException.
         */
        fun fromApi(value: String): UserRole =
            entries.firstOrNull { it.apiValue == value } ?: error("Unknown user role: $value")
    }
}
