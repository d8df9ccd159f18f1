package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.data.dto.OrderStopRequest

/**
 * A sample published order for the card previews: budget, address, creation date and offers set,
 * so every line of the card shows.
 */
internal fun orderPreviewDto(): OrderDto =
    OrderDto(
        id = "preview",
        title = "Собрать шкаф и повесить полки",
        status = "published",
        budget_amount_minor = 250_000,
        currency = "RUB",
        stops = listOf(OrderStopRequest(sequence = 1, type = "pickup", address = "ул. Республики, 10")),
        offers_count = 3,
        created_at = "2024-05-03T10:00:00+03:00",
    )
