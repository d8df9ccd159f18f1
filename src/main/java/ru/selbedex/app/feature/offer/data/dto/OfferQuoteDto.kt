/*
 * Serializable shape of an offer quote: amounts are Long values, omitted optional fields decode as
 * null, and is_allowed defaults to true.
 */
package ru.selbedex.app.feature.offer.data.dto

import kotlinx.serialization.Serializable

/**
 * amount_minor, currency, commission_rate and commission_minor have no defaults, so decoding fails
 * if any of them is missing.
 */
@Serializable
data class OfferQuoteDto(
    val amount_minor: Long,

    // optional
    val base_amount_minor: Long? = null,
    val min_amount_minor: Long? = null,
    val max_amount_minor: Long? = null,

    val is_allowed: Boolean = true,
    val currency: String,
    val commission_rate: Double,
    val commission_minor: Long,
    val expires_at: String? = null,
)
