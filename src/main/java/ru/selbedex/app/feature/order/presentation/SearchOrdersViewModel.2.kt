package ru.selbedex.app.feature.order.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.PageLoader
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.core.notifications.OrderAttentionSound
import ru.selbedex.app.core.realtime.RealtimeConnectionState
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.category.data.repository.CategoryRepository
import ru.selbedex.app.feature.cities.data.LocatedCity
import ru.selbedex.app.feature.cities.data.LocationCityResolver
import ru.selbedex.app.feature.cities.data.matchLocatedCity
import ru.selbedex.app.feature.cities.data.repository.CityRepository
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.data.repository.OrdersRepository
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository

class SearchOrdersViewModel @Inject constructor(
    private val ordersRepository: OrdersRepository,
    private val cityRepository: CityRepository,
    private val categoryRepository: CategoryRepository,
    private val sessionManager: SessionManager,
    internal val profileRepository: ProfileV1Repository,
    private val webSocketManager: WebSocketManager,
    internal val orderAttentionSound: OrderAttentionSound,
    private val locationCityResolver: LocationCityResolver,
    private val walletRepository: WalletV1Repository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SearchOrdersUiState())
    val uiState: StateFlow<SearchOrdersUiState> = _uiState.asStateFlow()

    // Заказы, по которым предложение уже отправлено; в списке поиска их не показываем.
    internal var sentOfferOrderIds: Set<String> = emptySet()
    private var profileCityId: Long? = null
    internal var profileCityName: String? = null
    private var locatedCity: LocatedCity? = null
    private var cityEdited = false
    private var categoriesEdited = false
    private var locationRequested = false
    private var locationAttempted = false

    val pager = PageLoader<OrderDto>(
        viewModelScope,
        { it.id },
        { page ->
            _uiState.value.let { s ->
                val shift = s.shift
                // While a shift exists, its city and categories override the on-screen filters.
                // Null category ids means no category filter, sent when all categories are
                // selected.
                val city = shift?.city_id ?: s.cityId
                val ids = shift?.category_ids ?: if (s.allCategories) null else s.categoryIds.map { it.toInt() }
                ordersRepository.page(page, audience = "executor", cityId = city, categoryIds = ids)
            }
        },
    ) { new ->
        _uiState.update {
            // Every page result is refiltered, so orders with an offer already sent never reappear
            // after a refresh.
            it.copy(
                orders = visibleOrders(new.items),
                error = new.error,
            )
        }
    }

    init {
        viewModelScope.launch {
            cityRepository.observeCities().collect { cities ->
                _uiState.update { it.copy(cities = cities) }
            }
        }

        viewModelScope.launch {
            sessionManager.currentUser.collect { user ->
                profileCityId = user.cityId
                profileCityName = user.city
                applyAutomaticCity()
            }
        }

        viewModelScope.launch {
            sessionManager.sentOfferOrderIds.collect { ids ->
                sentOfferOrderIds = ids
                // The id set can grow while the list is shown, so the current list is pruned at
                // once rather than waiting for the next page load.
                _uiState.update { it.copy(orders = it.orders.filterNot { order -> order.id in ids }) }
            }
        }

        viewModelScope.launch {
            webSocketManager.connectionState.collect { state ->
                if (state == RealtimeConnectionState.CONNECTED && _uiState.value.isSearching) loadOrders()
            }
        }

        viewModelScope.launch {
            categoryRepository.observeCategories().collect { categories ->
                _uiState.update { it.copy(categories = categories) }
            }
        }

        viewModelScope.launch {
            runCatching { cityRepository.refresh() }
            runCatching { categoryRepository.refresh() }
            _uiState.update { it.copy(isRefreshing = false) }
        }

        viewModelScope.launch {
            val result = profileRepository.executorShift()
            if (result !is ApiResult.Success) return@launch
            val shift = result.data
            // Categories from the server shift are used only if the user has not already picked
            // categories here. An empty list from the shift means all categories.
            val ids = shift?.category_ids?.takeUnless { categoriesEdited }
            _uiState.update {
                it.copy(
                    isSearching = shift?.status == "on_line",
                    shift = shift,
                    categoryIds = ids?.map { id -> id.toLong() }?.toSet() ?: it.categoryIds,
                    allCategories = ids?.isEmpty() ?: it.allCategories,
                )
            }
            // Three or more active orders puts an executor found on line straight into a forced
            // stop instead of a resumed search. The city is only auto-applied and orders loaded
            // when the limit is not hit.
            if (shift != null && shift.status == "on_line" && shift.active_orders_count >= 3) leaveShiftBecauseLimit(shift.active_orders_count)
            else {
                applyAutomaticCity()
                if (shift?.status == "on_line") {
                    sessionManager.currentUser.first().id?.let(webSocketManager::subscribeExecutorShift)
                    loadOrders()
                }
            }
        }

        viewModelScope.launch {
            webSocketManager.events.collect { ev ->
                when (ev) {
                    is RealtimeEvent.OrderCreated -> {
                        // The sound and reload for new orders happen only while searching. Events
                        // that take an order away always reload, so it drops out of the list.
                        if (_uiState.value.isSearching) {
                            orderAttentionSound.play()
                            loadOrders()
                        }
                    }
                    is RealtimeEvent.OrderExpired,
                    is RealtimeEvent.OrderAssignedToAnother,
                    is RealtimeEvent.OfferAccepted,
                    is RealtimeEvent.OfferRejected,
                    -> loadOrders()
                    else -> Unit
                }
            }
        }
    }

    private fun visibleOrders(items: List<OrderDto>): List<OrderDto> =
        items.filter { !it.has_sent_offer && it.id !in sentOfferOrderIds }

    internal fun applyAutomaticCity() {
        if (cityEdited) return
        _uiState.update { state ->
            val onLineCityId = state.shift?.takeIf { it.status == "on_line" }?.city_id
            val cityId = onLineCityId
                ?: matchLocatedCity(locatedCity, state.cities)?.id
                ?: profileCityId
            val selected = state.cities.find { it.id == cityId }
            state.copy(
                cityId = cityId,
                cityName = selected?.displayName
                    ?: profileCityName.takeIf { cityId != null && cityId == profileCityId }.orEmpty(),
            )
        }
    }

    fun resolveInitialCity(locationAllowed: Boolean) {
        // A repeat call does nothing unless this is the first time location is allowed. So a
        // denied first attempt can still be retried once permission is granted, but location is
        // looked up at most once.
        if (locationRequested && (!locationAllowed || locationAttempted)) return
        locationRequested = true
        if (locationAllowed) locationAttempted = true
        _uiState.update { it.copy(isCityResolving = true) }
        viewModelScope.launch {
            try {
                val located = if (locationAllowed) locationCityResolver.locate() else null
                locatedCity = located
                applyAutomaticCity()
            } finally {
                _uiState.update { it.copy(isCityResolving = false) }
            }
        }
    }

    fun setCityQuery(value: String) {
        // The city is locked while on line, since the server shift city drives the query.
        if (_uiState.value.shift?.status == "on_line") return
        cityEdited = true
        // Typing clears the id, so a shift cannot start on free text until a city is selected from
        // the list.
        _uiState.update { it.copy(cityId = null, cityName = value) }
    }

    fun selectCity(city: CityUi) {
        if (_uiState.value.shift?.status == "on_line") return
        cityEdited = true
        _uiState.update { it.copy(cityId = city.id, cityName = city.displayName) }
    }

    fun setCategories(ids: Set<Long>) {
        categoriesEdited = true
        _uiState.update { it.copy(categoryIds = ids, allCategories = ids.isEmpty()) }
    }
    fun toggleCategory(categoryId: Long) = _uiState.update { s ->
        val next = if (categoryId in s.categoryIds) s.categoryIds - categoryId else s.categoryIds + categoryId
        s.copy(categoryIds = next, allCategories = next.isEmpty())
    }
    fun setAllCategories(value: Boolean) = _uiState.update { it.copy(categoryIds = if (value) emptySet() else it.categoryIds, allCategories = value) }

    fun toggleSearch() {
        // Starting is blocked while the city is still resolving. Stopping is still allowed, since
        // it does not need a city.
        if (_uiState.value.isSearchLoading || _uiState.value.isCityResolving && !_uiState.value.isSearching) return
        if (_uiState.value.isSearching) stopShift() else startShift()
    }

    private fun startShift() = viewModelScope.launch {
        val state = _uiState.value
        // The limit of 3 active orders is checked locally first. It is checked again on the
        // server's shift response.
        if ((state.shift?.active_orders_count ?: 0) >= 3) return@launch _uiState.update { it.copy(error = "Смена недоступна: у вас уже 3 задания в работе. Завершите хотя бы одно задание, чтобы снова брать новые.") }
        val cityId = state.cityId ?: return@launch _uiState.update { it.copy(error = "Выберите город.") }
        _uiState.update { it.copy(isSearchLoading = true, error = null) }
        // The balance must be confirmed positive before the shift request. A failed check also
        // aborts, and never counts as allowed.
        when (val balance = walletRepository.hasPositiveBalance()) {
            is ApiResult.Success -> {
                if (!balance.data) {
                    _uiState.update {
                        it.copy(
                            isSearchLoading = false,
                            error = "Чтобы выйти на смену, пополните баланс.",
                        )
                    }
                    return@launch
                }
            }
            is ApiResult.Failure -> {
                _uiState.update {
                    it.copy(
                        isSearchLoading = false,
                        error = "Не удалось проверить баланс. Попробуйте ещё раз.",
                    )
                }
                return@launch
            }
        }
        // An empty category list tells the server all categories.
        when (val result = profileRepository.startExecutorShift(cityId, if (state.allCategories) emptyList() else state.categoryIds.map { it.toInt() })) {
            is ApiResult.Success -> {
                val shift = result.data
                // The server may report the limit even after a successful start, so the shift is
                // stopped again at once.
                if (shift.active_orders_count >= 3) {
                    leaveShiftBecauseLimit(shift.active_orders_count)
                    return@launch
                }
                _uiState.update { it.copy(isSearching = true, shift = shift, isSearchLoading = false) }
                // The realtime subscription is made only after the shift is confirmed, so order
                // events arrive only while on line.
                sessionManager.currentUser.first().id?.let(webSocketManager::subscribeExecutorShift)
                loadOrders()
            }
            is ApiResult.Failure -> _uiState.update { it.copy(error = result.error.toUserMessage(), isSearchLoading = false) }
        }
    }

    private fun stopShift() = viewModelScope.launch {
        _uiState.update { it.copy(isSearchLoading = true) }
        when (val result = profileRepository.stopExecutorShift()) {
            is ApiResult.Success -> {
                val shift = result.data
                sessionManager.currentUser.first().id?.let(webSocketManager::unsubscribeExecutorShift)
                // Orders are cleared and the pager reset, so a later shift does not show a stale
                // list.
                _uiState.update { it.copy(isSearching = false, shift = shift, isSearchLoading = false, orders = emptyList()) }
                pager.reset()
            }
            is ApiResult.Failure -> _uiState.update { it.copy(error = result.error.toUserMessage(), isSearchLoading = false) }
        }
    }

    private fun leaveShiftBecauseLimit(activeOrdersCount: Int) {
        viewModelScope.launch {
            // The stop result is ignored. The local state goes off line whatever the server
            // answers.
            profileRepository.stopExecutorShift()
            sessionManager.currentUser.first().id?.let(webSocketManager::unsubscribeExecutorShift)
            _uiState.update {
                it.copy(
                    isSearching = false,
                    isSearchLoading = false,
                    orders = emptyList(),
                    error = "Смена заблокирована: у вас $activeOrdersCount задания в работе. Максимум одновременно — 3. Завершите хотя бы одно задание, чтобы снова выйти на линию.",
                )
            }
            pager.reset()
        }
    }

    internal fun loadOrders() { pager.refresh() }
}
