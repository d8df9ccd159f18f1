package ru.selbedex.app.feature.order.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.realtime.RealtimeConnectionState
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.feature.order.data.dto.OrderDto

private const val MAX_ACTIVE_EXECUTOR_ORDERS = 3

/** Экран ленты заказов для исполнителя. */

class SearchOrdersViewModel {
    /** Ключ элементов пейджера — id заказа. */
    object PagerKey {
        fun get(order: OrderDto): String = order.id
    }

    private inner class SessionUserCollector : FlowCollector<SessionUser> {


        override suspend fun emit(user: SessionUser) {


            profileCityId = user.cityId
            profileCityName = user.cityName
            // The city is applied again on every profile emission, since city data may arrive
            // before or after the profile.
            applyAutomaticCity()
        }
    }

    private inner class CitiesCollector : FlowCollector<List<CityUi>> {
        override suspend fun emit(value: List<CityUi>) {
            _uiState.update { it.copy(cities = value) }
            applyAutomaticCity()
        }

    }

    private inner class CategoriesCollector : FlowCollector<List<CategoryUi>> {

        override suspend fun emit(value: List<CategoryUi>) {
            _uiState.update { state ->
                val ids = value.map { it.id }.toSet()
                state.copy(
                    categories = value,
                    categoryIds = state.categoryIds.intersect(ids),
                )
            }
        }

    }

    private inner class ConnectionStateCollector : FlowCollector<RealtimeConnectionState> {

        override suspend fun emit(value: RealtimeConnectionState) {
            _uiState.update { it.copy(connectionState = value) }
        }

    }

    private inner class SentOfferIdsCollector : FlowCollector<Set<String>> {
        override suspend fun emit(value: Set<String>) {
            // The set is stored before the state update so that visibleOrders filters with the new
            // ids.
            sentOfferOrderIds = value
            _uiState.update { state ->
                state.copy(
                    orders = visibleOrders(state.orders),
                )
            }
        }

    }

    private inner class RealtimeEventCollector : FlowCollector<RealtimeEvent> {

        override suspend fun emit(value: RealtimeEvent) {
            // After a reconnect the shift is read again, because events may have been missed while
            // the connection was down.
            if (value is RealtimeEvent.Reconnected && _uiState.value.isSearching) {
                when (val shiftResult = profileRepository.executorShift()) {
                    is ApiResult.Success -> {
                        val shift = shiftResult.data
                        _uiState.update {
                            it.copy(
                                isSearching = shift?.status == "on_line",
                                executorShift = shift,
                            )
                        }
                        // With three or more active orders the executor leaves the shift, and the
                        // return skips reloading the feed.
                        if (shift?.status == "on_line" && shift.active_orders_count >= MAX_ACTIVE_EXECUTOR_ORDERS) {
                            leaveShiftBecauseLimit(shift.active_orders_count)
                            return
                        }
                        // A shift that is not "on_line" clears the pager, so orders from a closed
                        // shift are not shown after reconnect.
                        if (shift?.status == "on_line") loadOrders() else pager.reset()
                    }
                    is ApiResult.Failure -> loadOrders()
                }
            }
            if (value is RealtimeEvent.ExecutorShiftOrderMatched && _uiState.value.isSearching) {
                // The order is skipped if an offer was already sent, whether the server flag says
                // so or the local set of sent offers does.
                if (!value.order.has_sent_offer && value.order.id !in sentOfferOrderIds) {
                    pager.upsert(value.order)
                    orderAttentionSound.play()
                }
            }
            if (value is RealtimeEvent.OrderUpdated && _uiState.value.isSearching) {
                val status = value.order.order.status.lowercase()
                // Both spellings of the cancelled status are checked; any other status leaves the
                // order in the pager.
                if (status == "expired" || status == "canceled" || status == "cancelled") {
                    pager.removeByKey(value.order.order.id)
                }
                // This runs in its own coroutine, so a stream of order updates is not held back by
                // the shift request.
                viewModelScope.launch {
                    when (val shiftResult = profileRepository.executorShift()) {
                        is ApiResult.Success -> {
                            val shift = shiftResult.data
                            _uiState.update {
                                it.copy(
                                    isSearching = shift?.status == "on_line",
                                    executorShift = shift,
                                )
                            }
                            if (shift?.status == "on_line" && shift.active_orders_count >= MAX_ACTIVE_EXECUTOR_ORDERS) {
                                leaveShiftBecauseLimit(shift.active_orders_count)
                            }
                        }
                        is ApiResult.Failure -> Unit
                    }
                }
            }
        }

    }

}
