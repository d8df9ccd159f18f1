/*
 * Carries notification switches and selected category ids, serialized by kotlinx.serialization
 * under these exact property names.
 */
package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults, so everything is enabled except marketing, with an empty
 * category list.
 */
@Serializable
data class NotificationPreferencesDto(
    val order_updates: Boolean = true,
    val all_categories: Boolean = true,
    val messages: Boolean = true,
    val disputes: Boolean = true,
    val marketing: Boolean = false,
    val category_ids: List<Int> = emptyList(),
)
