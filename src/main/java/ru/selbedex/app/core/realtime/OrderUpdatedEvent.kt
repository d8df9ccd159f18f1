/*
 * Serializable payload wrapping one RealtimeOrder; a missing version decodes as 1.
 */
package ru.selbedex.app.core.realtime

import kotlinx.serialization.Serializable

@Serializable
data class OrderUpdatedEvent(
    val version: Int = 1,
    val order: RealtimeOrder,
)
