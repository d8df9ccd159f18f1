package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

/**
 * A complaint filed on a completed order; an order carries at most one, so its presence alone
 * closes the complaint form.
 */
@Serializable
data class CompletionComplaintDto(
    val id: Long,
    val description: String,
    val status: String? = null,
    val created_at: String? = null,
)
