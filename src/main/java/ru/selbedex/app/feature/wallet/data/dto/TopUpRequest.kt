package ru.selbedex.app.feature.wallet.data.dto

import kotlinx.serialization.Serializable

// ═══════════════════════════════════════════════
//  TopUpRequest.kt
//  Wallet top-up request
// ═══════════════════════════════════════════════
@Serializable
data class TopUpRequest(
    val amount_minor: Long,
)
