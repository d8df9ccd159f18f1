/*
 * Copies the city id and name from each emitted session user onto the view model, then calls
 * applyAutomaticCity once both fields are set.
 */
package ru.selbedex.app.feature.order.presentation

import kotlinx.coroutines.flow.FlowCollector

import ru.selbedex.app.core.datastore.SessionUser

private class ProfileCityCollector(
    private val viewModel: CreateOrderViewModel,
) : FlowCollector<SessionUser> {
    override suspend fun emit(user: SessionUser) {
        viewModel.profileCityId = user.cityId
        viewModel.profileCityName = user.cityName
        viewModel.applyAutomaticCity()
    }
}
