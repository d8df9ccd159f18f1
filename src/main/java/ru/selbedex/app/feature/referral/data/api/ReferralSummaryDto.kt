/*
 * Referral summary that ReferralApi returns inside ApiEnvelope.
 */
package ru.selbedex.app.feature.referral.data.api

import kotlinx.serialization.Serializable

/**
 * Keys missing from the payload decode to their defaults: disabled, null, or an empty invited
 * list.
 */
@Serializable
data class ReferralSummaryDto(
    val enabled: Boolean = false,
    val description: String? = null,
    val code: String? = null,
    val percent: Double? = null,
    val invited_users: List<ReferralUserDto> = emptyList(),
)
