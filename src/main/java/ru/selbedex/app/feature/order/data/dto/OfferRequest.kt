/*
 * Serializable offer data: amount_minor and currency are required, while eta_minutes and message
 * default to null.
 */
package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OfferRequest(
    val amount_minor: Long,
    val currency: String,
    val eta_minutes: Int? = null,
    val message: String? = null,
)
