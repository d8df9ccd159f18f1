/*
 * Carries one wallet transaction decoded from JSON by kotlinx.serialization.
 */
package ru.selbedex.app.feature.wallet.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys task_id and created_at map to taskId and createdAt, and taskId falls back to null
 * when absent.
 */
@Serializable
data class TransactionDto(
    val id: Long,
    val type: String,
    val amount: Double,
    val status: String,
    @SerialName("task_id") val taskId: Long? = null,
    @SerialName("created_at") val createdAt: String,
)
