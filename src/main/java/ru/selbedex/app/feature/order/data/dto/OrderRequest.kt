package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

/**
 * Body of creating or updating an order. A data class on purpose: its string form is the
 * idempotency payload of a creation, so every field that tells two requests apart must stay in the
 * constructor.
 */
@Serializable
data class OrderRequest(
    val title: String,
    val description: String? = null,
    val budget_amount_minor: Long? = null,
    val budget_type: String = "fixed",
    val lifetime_minutes: Int? = null,
    val city_id: Long? = null,
    val category_id: Long? = null,
    val stops: List<OrderStopRequest> = emptyList(),
)
