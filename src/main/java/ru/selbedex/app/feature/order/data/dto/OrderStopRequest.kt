/*
 * Serializable payload for one order stop; address and coordinates are optional and default to
 * null.
 */
package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderStopRequest(
    val sequence: Int,
    val type: String,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
