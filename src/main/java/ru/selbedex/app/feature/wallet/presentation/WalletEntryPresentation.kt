/*
 * Holds one wallet entry's title, income flag and icon for display.
 */
package ru.selbedex.app.feature.wallet.presentation

internal data class WalletEntryPresentation(
    val title: String,
    val isIncome: Boolean,
    val icon: Int,
)
