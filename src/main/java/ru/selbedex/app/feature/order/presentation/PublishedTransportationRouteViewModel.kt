/*
 * Builds a route between an order's pickup and dropoff stops and publishes it as state, alongside
 * a category list. Categories are streamed from the repository and refreshed once on creation,
 * ignoring failures other than cancellation. Each load derives a key from the order id and the
 * four coordinates and skips an unchanged key unless retrying. Otherwise it cancels any running
 * request, then sets an error, loading or route state.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.feature.category.data.repository.CategoryRepository
import ru.selbedex.app.feature.order.data.TransportationRoutingRepository
import ru.selbedex.app.feature.order.data.dto.OrderDto

@HiltViewModel
class PublishedTransportationRouteViewModel @Inject constructor(
    private val routingRepository: TransportationRoutingRepository,
    private val categoryRepository: CategoryRepository,
) : ViewModel() {
    private var routeJob: Job? = null
    /**
     * Order id with pickup and dropoff latitude and longitude from the last load, used to skip
     * repeats.
     */
    private var routeKey: Pair<String, List<Double?>>? = null

    val categories: StateFlow<List<CategoryUi>> = categoryRepository.observeCategories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val _state = MutableStateFlow(PublishedTransportationRouteState())
    val state: StateFlow<PublishedTransportationRouteState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                categoryRepository.refresh()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Refresh failures are ignored.
            }
        }
    }

    fun load(order: OrderDto, retry: Boolean = false) {
        val pickup = order.stops.firstOrNull { it.type == "pickup" }
        val dropoff = order.stops.firstOrNull { it.type == "dropoff" }
        val key = order.id to listOf(
            pickup?.latitude,
            pickup?.longitude,
            dropoff?.latitude,
            dropoff?.longitude,
        )
        // Example: calling again for the same order with unchanged coordinates returns here unless
        // retry is true.
        if (!retry && routeKey == key) return

        routeJob?.cancel()
        // Stored before validation, so repeating an order with missing points keeps its error and
        // returns early.
        routeKey = key
        if (key.second.any { it == null }) {
            _state.value = PublishedTransportationRouteState(
                error = when {
                    // A missing stop gives the no-points message; both stops present but any
                    // coordinate null gives the missing-coordinate message.
                    pickup == null || dropoff == null -> {
                        "Сервер не предоставил точки маршрута. Адреса и карта пока недоступны."
                    }
                    else -> "Для построения маршрута не хватает координат одной из точек."
                },
            )
            return
        }

        _state.value = PublishedTransportationRouteState(loading = true)
        routeJob = viewModelScope.launch {
            try {
                val route = routingRepository.route(
                    pickup!!.latitude!!,
                    pickup.longitude!!,
                    dropoff!!.latitude!!,
                    dropoff.longitude!!,
                )
                _state.value = PublishedTransportationRouteState(route = route)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                _state.value = PublishedTransportationRouteState(
                    error = "Не удалось построить маршрут. Проверьте интернет и повторите попытку.",
                )
            }
        }
    }
}
