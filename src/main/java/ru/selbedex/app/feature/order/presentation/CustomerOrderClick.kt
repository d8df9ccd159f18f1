package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.dto.OrderDto

internal class CustomerOrderClick(
    private val onOrderClick: (String) -> Unit,
    private val order: OrderDto,
) : () -> Unit {
    override fun invoke() {
        onOrderClick(order.id)
    }
}
