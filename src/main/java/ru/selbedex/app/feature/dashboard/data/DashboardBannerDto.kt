/*
 * Serializable dashboard banner record in which every field carries a default, so a JSON object
 * that lacks any of these keys still decodes.
 */
package ru.selbedex.app.feature.dashboard.data

import kotlinx.serialization.Serializable

@Serializable
data class DashboardBannerDto(
    val id: Long? = null,
    val title: String = "",
    val text: String? = null,
    val message: String? = null,
    val body: String? = null,
    val color: String? = null,
    val background_color: String? = null,
    val is_active: Boolean = true,
)
