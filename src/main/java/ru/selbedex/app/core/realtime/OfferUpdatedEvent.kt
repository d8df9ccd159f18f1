/*
 * Serializable payload wrapping one RealtimeOffer; a missing version decodes as 1.
 */
package ru.selbedex.app.core.realtime

import kotlinx.serialization.Serializable

@Serializable
data class OfferUpdatedEvent(
    val version: Int = 1,
    val offer: RealtimeOffer,
)
