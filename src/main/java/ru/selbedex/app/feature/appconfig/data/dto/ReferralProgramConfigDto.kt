/*
 * Serializable referral-program flag; a missing enabled field decodes as false.
 */
package ru.selbedex.app.feature.appconfig.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReferralProgramConfigDto(
    val enabled: Boolean = false
)
