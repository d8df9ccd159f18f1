/*
 * Decodes one ledger entry, using the property names exactly as written, snake_case included, as
 * the JSON keys.
 */
package ru.selbedex.app.feature.wallet.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LedgerEntryDto(
    val id: Long,
    val direction: String,
    val amount_minor: Long,
    val currency: String,
    val reference_type: String,
    val reference_id: String,
    val created_at: String,
)
