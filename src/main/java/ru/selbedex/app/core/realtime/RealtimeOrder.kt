package ru.selbedex.app.core.realtime

import kotlinx.serialization.Serializable

/**
 * The order fields an `order.updated` event carries: enough to match the order on screen, react to
 * its status and drop events older than what is shown.
 */
@Serializable
data class RealtimeOrder(
    val id: String,
    val status: String,
    val updated_at: String? = null,
)
