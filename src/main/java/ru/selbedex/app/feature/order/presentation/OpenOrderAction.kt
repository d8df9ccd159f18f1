/*
 * Binds one order to a click callback so invoking it reports that order's id.
 */
package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.dto.OrderDto

internal class OpenOrderAction(
    private val onOrderClick: (String) -> Unit,
    private val order: OrderDto,
) : () -> Unit {
    override fun invoke() {
        onOrderClick(order.id)
    }
}
