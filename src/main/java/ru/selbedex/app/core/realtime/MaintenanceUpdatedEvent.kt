/*
 * Declares a maintenance-status payload in which every field has a default, so any key may be
 * missing.
 */
package ru.selbedex.app.core.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only maintenanceMessage is renamed, to the key maintenance_message; updated_at is read under its
 * own property name.
 */
@Serializable
data class MaintenanceUpdatedEvent(
    val maintenance: Boolean = false,
    @SerialName("maintenance_message")
    val maintenanceMessage: String? = null,
    val message: String? = null,
    val updated_at: String? = null,
)
