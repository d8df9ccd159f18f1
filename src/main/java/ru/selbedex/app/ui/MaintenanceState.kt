/*
 * Maintenance flag with an optional message, disabled with no message by default.
 */
package ru.selbedex.app.ui

data class MaintenanceState(
    val enabled: Boolean = false,
    val message: String? = null,
)
