/*
 * Describes one referred user decoded from JSON, with every field nullable and defaulting to null.
 */
package ru.selbedex.app.feature.referral.data.api

import kotlinx.serialization.Serializable

/**
 * Property names serve as the JSON keys, and missing keys decode to null.
 */
@Serializable
data class ReferralUserDto(
    val id: Long? = null,
    val name: String? = null,
    val registered_at: String? = null,
    val balance_topup_total_minor: Long? = null,
    val reward_total_minor: Long? = null,
)
