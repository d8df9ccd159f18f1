/*
 * Defines six order filters, ALL among them, each holding a Russian label string.
 */
package ru.selbedex.app.feature.order.presentation

internal enum class CustomerOrderFilter(val label: String) {
    ALL("Все"),
    DRAFT("Черновики"),
    ACTIVE("Активные"),
    COMPLETED("Выполненные"),
    CANCELLED("Отменённые"),
    EXPIRED("Истёк срок")
}
