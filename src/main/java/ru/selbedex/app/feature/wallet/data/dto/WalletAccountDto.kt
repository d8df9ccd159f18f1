/*
 * Carries one wallet account decoded from JSON.
 */
package ru.selbedex.app.feature.wallet.data.dto

import kotlinx.serialization.Serializable

/**
 * The property balance_minor matches its JSON key without a SerialName.
 */
@Serializable
data class WalletAccountDto(
    val id: Long,
    val currency: String,
    val balance_minor: Long,
)
