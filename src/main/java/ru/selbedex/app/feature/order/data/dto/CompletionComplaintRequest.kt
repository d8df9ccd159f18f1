package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.Serializable

/** Body of an executor's complaint about a completed order. */
@Serializable
data class CompletionComplaintRequest(
    val description: String,
)
