/*
 * Payload of a categories update event. Both fields default to null when they are missing from the
 * JSON.
 */
package ru.selbedex.app.core.realtime

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesUpdatedEvent(
    val version: Long? = null,
    val updated_at: String? = null,
)
