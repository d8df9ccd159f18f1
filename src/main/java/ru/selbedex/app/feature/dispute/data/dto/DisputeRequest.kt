package ru.selbedex.app.feature.dispute.data.dto

import kotlinx.serialization.Serializable

/** Body of opening a dispute on an order. */
@Serializable
data class DisputeRequest(
    val subject: String,
    val description: String,
)
