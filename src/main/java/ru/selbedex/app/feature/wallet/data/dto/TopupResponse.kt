package ru.selbedex.app.feature.wallet.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ответ на пополнение кошелька; поля приходят в snake_case:
 *   { "transaction_id": ..., "amount": ..., "status": ..., "payment_url": ... }
 */
@Serializable
data class TopupResponse(

    @SerialName("transaction_id")
    val transactionId: Long,

    val amount: Double,

    val status: String,

    @SerialName("payment_url")
    val paymentUrl: String,
)
