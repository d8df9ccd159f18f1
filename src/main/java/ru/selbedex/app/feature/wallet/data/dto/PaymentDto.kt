package ru.selbedex.app.feature.wallet.data.dto

import kotlinx.serialization.Serializable

// ═══════════════════════════════════════════════
//  PaymentDto.kt
//  Payment initiation response
// ═══════════════════════════════════════════════
@Serializable
data class PaymentDto(
    val payment_id: String,
    val payment_url: String,
    val amount_minor: Long,
    val currency: String,
)
