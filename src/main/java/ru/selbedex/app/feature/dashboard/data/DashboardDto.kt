/*
 * Holds the dashboard payload decoded with kotlinx.serialization: role, order counts, rating,
 * optional balance, orders, and banner lists.
 */
package ru.selbedex.app.feature.dashboard.data

import kotlinx.serialization.Serializable
import ru.selbedex.app.feature.order.data.dto.OrderDto

/**
 * Property names are the JSON keys as written; fields with defaults may be absent from input,
 * while the others are required.
 */
@Serializable
data class DashboardDto(
    val role: String,
    val orders_count: Int,
    val completed_orders_count: Int,
    val rating: Double,
    val balance_minor: Long? = null,
    val currency: String? = null,
    val orders: List<OrderDto> = emptyList(),
    val unread_offers_count: Int = 0,
    val banners: List<DashboardBannerDto> = emptyList(),
    val system_notifications: List<DashboardBannerDto> = emptyList()
)
