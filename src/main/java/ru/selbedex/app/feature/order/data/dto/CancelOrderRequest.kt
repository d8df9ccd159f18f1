package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

/** Body of cancelling an order; the reason is optional. */
@Serializable
data class CancelOrderRequest(
    val reason: String? = null,
)
