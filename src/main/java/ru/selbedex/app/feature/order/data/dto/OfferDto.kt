package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

/**
 * One executor's offer on an order. Property names are the JSON keys; amounts are in minor units
 * and the commission fields are absent until the server has quoted them.
 */
@Serializable
data class OfferDto(
    val id: Long,
    val status: String,
    val amount_minor: Long,
    val currency: String? = null,
    val executor: OfferExecutorDto? = null,
    val commission_minor: Long? = null,
    val commission_rate: Double? = null,
    val expires_at: String? = null,
)
