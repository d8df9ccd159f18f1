package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/**
 * Тело запроса настроек уведомлений: пять флагов и список категорий.
 * Все поля опциональны.
 */
@Serializable
data class NotificationPreferencesRequest(
    val order_updates: Boolean? = null,
    val all_categories: Boolean? = null,
    val messages: Boolean? = null,
    val disputes: Boolean? = null,
    val marketing: Boolean? = null,
    val category_ids: List<Int>? = null,
)
