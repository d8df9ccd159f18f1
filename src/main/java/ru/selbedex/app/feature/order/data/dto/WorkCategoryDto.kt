package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

/** A work category as embedded in an order's `categories` list. */
@Serializable
data class WorkCategoryDto(
    val id: Long? = null,
    val name: String,
)
