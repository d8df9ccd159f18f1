/*
 * Holds the balance that the wallet balance endpoint returns.
 */
package ru.selbedex.app.feature.wallet.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class BalanceResponse(
    val balance: Double,
)
