/*
 * Pairs a customer action kind with its title and subtitle text.
 */
package ru.selbedex.app.feature.order.presentation

internal data class CustomerPrimaryAction(
    val type: CustomerActionType,
    val title: String,
    val subtitle: String,
)
