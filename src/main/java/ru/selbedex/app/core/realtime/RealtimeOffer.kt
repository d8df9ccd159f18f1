package ru.selbedex.app.core.realtime

import kotlinx.serialization.Serializable

/**
 * The offer fields an `offer.updated` event carries: which offer, on which order, in which status.
 */
@Serializable
data class RealtimeOffer(
    val id: Long,
    val order_id: String,
    val status: String,
)
