package ru.selbedex.app.feature.profile.data.dto

import kotlinx.serialization.Serializable

/**
 * Counters of the older `profile/statistics`. Nothing reads them yet; missing keys read as zero.
 */
@Serializable
data class ProfileStatistics(
    val orders_count: Int = 0,
    val reviews_count: Int = 0,
    val rating: Double = 0.0,
)
