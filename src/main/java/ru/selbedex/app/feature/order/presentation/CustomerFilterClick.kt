package ru.selbedex.app.feature.order.presentation

import androidx.compose.runtime.MutableState

internal class CustomerFilterClick(
    private val filter: CustomerOrderFilter,
    private val selectedFilter: MutableState<CustomerOrderFilter>,
) : () -> Unit {
    override fun invoke() {
        selectCustomerFilter(selectedFilter, filter)
    }
}
