/*
 * Runs the executor's order search screen around one SearchOrdersUiState flow, which the
 * collectors started in init, the public actions and the pager all update. The pager fetches
 * executor pages filtered by the shift's city and categories, or by the screen's choice when there
 * is no shift. Every page and every change to the sent-offer ids passes through visibleOrders, so
 * orders already offered on stay hidden. Starting a shift checks the balance, starts the shift on
 * the server, subscribes to shift events and reloads; stopping reverses this. Realtime events
 * re-read the shift, insert matched orders with a sound, drop finished ones and reload when an
 * order is taken away. Whenever an on-line shift reports MAX_ACTIVE_EXECUTOR_ORDERS or more active
 * orders, leaveShiftBecauseLimit ends it.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.model.CategoryUi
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

/**
 * Limit on orders in work at once: an active_orders_count of 3 or more blocks the start and ends a
 * running shift; the error texts below also contain the number 3.
 */
internal const val MAX_ACTIVE_EXECUTOR_ORDERS = 3

/** Экран ленты заказов для исполнителя. */
@HiltViewModel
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
    /** Ключ элементов пейджера — id заказа. */
    object PagerKey {
        /**
         * The order id is the pager key; removeByKey in the event handler passes the same id.
         */
        fun get(order: OrderDto): String = order.id
    }

    /**
     * All writes go through update, so changes from the many coroutines below do not overwrite
     * each other.
     */
    private val _uiState = MutableStateFlow(SearchOrdersUiState())
    val uiState: StateFlow<SearchOrdersUiState> = _uiState.asStateFlow()

    // Заказы, по которым предложение уже отправлено; в списке поиска их не показываем.
    internal var sentOfferOrderIds: Set<String> = emptySet()
    /**
     * Profile city from the session user; applyAutomaticCity uses it as the last fallback.
     */
    private var profileCityId: Long? = null
    internal var profileCityName: String? = null
    /**
     * City found from device location; null when location is denied or not yet resolved.
     */
    private var locatedCity: LocatedCity? = null
    /**
     * Set once the user types or picks a city; after that applyAutomaticCity changes nothing.
     */
    private var cityEdited = false
    /**
     * Set by setCategories; it stops the shift loaded in init from replacing the user's
     * categories.
     */
    private var categoriesEdited = false
    /**
     * Together with locationAttempted, lets resolveInitialCity run once without location and once
     * with it.
     */
    private var locationRequested = false
    private var locationAttempted = false

    /**
     * The page loader reads the state when each page is fetched, so the next refresh always uses
     * the current filters.
     */
    val pager = PageLoader<OrderDto>(
        viewModelScope,
        PagerKey::get,
        { page ->
            _uiState.value.let { s ->
                val shift = s.shift
                // While a shift exists its city and categories win over the screen's choice, so
                // the list matches what the shift was started with.
                val city = shift?.city_id ?: s.cityId
                // Null means no category filter; with allCategories off, ids {5, 7} are sent as
                // [5, 7].
                val ids = shift?.category_ids ?: if (s.allCategories) null else s.categoryIds.map { it.toInt() }
                ordersRepository.page(page, role = "executor", cityId = city, categoryIds = ids)
            }
        },
    ) { new ->
        _uiState.update {
            // Every page result is filtered again, so a fresh page never brings back orders
            // already offered on.
            it.copy(
                orders = visibleOrders(new.items),
                error = new.error,
            )
        }
    }

    /**
     * A change of session user updates the profile city fallback and runs the automatic choice
     * again.
     */
    private inner class SessionUserCollector : FlowCollector<SessionUser> {
        override suspend fun emit(user: SessionUser) {
            profileCityId = user.cityId
            profileCityName = user.cityName
            applyAutomaticCity()
        }
    }

    /**
     * New cities can turn a located or profile city id into a display name, so the automatic
     * choice is run again.
     */
    private inner class CitiesCollector : FlowCollector<List<CityUi>> {
        override suspend fun emit(value: List<CityUi>) {
            _uiState.update { it.copy(cities = value) }
            applyAutomaticCity()
        }
    }

    /**
     * Selected ids missing from the new catalog are dropped: with {1, 9} selected and catalog ids
     * {1, 2}, only {1} remains.
     */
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
            _uiState.update { it.copy(realtimeConnection = value) }
            // Reloads after a reconnect while searching, so orders published during the outage
            // show up.
            if (value == RealtimeConnectionState.Connected && _uiState.value.isSearching) loadOrders()
        }
    }

    private inner class SentOfferIdsCollector : FlowCollector<Set<String>> {
        override suspend fun emit(value: Set<String>) {
            // The set is stored before the state update so that visibleOrders filters with the new
            // ids. The id set can grow while the list is shown, so the current list is pruned at
            // once rather than waiting for the next page load.
            sentOfferOrderIds = value
            _uiState.update { state ->
                state.copy(
                    orders = visibleOrders(state.orders),
                )
            }
        }
    }

    /**
     * The checks are separate ifs, so one event can reach several branches; an OrderUpdated with
     * status assigned skips the cancel branch but still reloads through takesOrderAway.
     */
    private inner class RealtimeEventCollector : FlowCollector<RealtimeEvent> {
        override suspend fun emit(value: RealtimeEvent) {
            if (value is RealtimeEvent.Reconnected && _uiState.value.isSearching) {
                // After a reconnect isSearching is recomputed from the server's shift instead of
                // being trusted.
                when (val shiftResult = profileRepository.executorShift()) {
                    is ApiResult.Success -> {
                        val shift = shiftResult.data
                        _uiState.update {
                            it.copy(
                                isSearching = shift?.status == "on_line",
                                shift = shift,
                            )
                        }
                        if (shift?.status == "on_line" && shift.active_orders_count >= MAX_ACTIVE_EXECUTOR_ORDERS) {
                            leaveShiftBecauseLimit(shift.active_orders_count)
                            // Returns so that no orders are loaded for a shift being left.
                            return
                        }
                        // When the shift is no longer on line the pager is reset rather than
                        // refreshed; if the shift cannot be read, searching goes on and the list
                        // reloads.
                        if (shift?.status == "on_line") loadOrders() else pager.reset()
                    }
                    is ApiResult.Failure -> loadOrders()
                }
            }
            // A new order matched by the shift: the sound and the list change happen only while
            // searching.
            if (value is RealtimeEvent.ExecutorShiftOrderMatched && _uiState.value.isSearching) {
                // Both the DTO flag and the local id set are checked, matching visibleOrders, so
                // an order already offered on is neither shown nor sounded.
                if (!value.order.has_sent_offer && value.order.id !in sentOfferOrderIds) {
                    pager.upsert(value.order)
                    orderAttentionSound.play()
                }
            }
            if (value is RealtimeEvent.OrderUpdated && _uiState.value.isSearching) {
                // Status is compared lowercased, and both spellings of cancelled count.
                val status = value.order.order.status.lowercase()
                if (status == "expired" || status == "canceled" || status == "cancelled") {
                    pager.removeByKey(value.order.order.id)
                }
                // The shift request runs in its own coroutine, so this collector returns at once
                // and the following checks and events are not held up by the network call.
                viewModelScope.launch {
                    when (val shiftResult = profileRepository.executorShift()) {
                        is ApiResult.Success -> {
                            val shift = shiftResult.data
                            _uiState.update {
                                it.copy(
                                    isSearching = shift?.status == "on_line",
                                    shift = shift,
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
            // Events that take an order away from this executor always reload, so it drops out of
            // the list: the order assigned to someone, an offer accepted or rejected.
            if (value.takesOrderAway()) loadOrders()
        }
    }

    init {
        // Each collect suspends for as long as its flow runs, so every source needs its own
        // coroutine.
        viewModelScope.launch { cityRepository.observeCities().collect(CitiesCollector()) }
        viewModelScope.launch { sessionManager.currentUser.collect(SessionUserCollector()) }
        viewModelScope.launch { sessionManager.sentOfferOrderIds.collect(SentOfferIdsCollector()) }
        viewModelScope.launch { webSocketManager.connectionState.collect(ConnectionStateCollector()) }
        viewModelScope.launch { categoryRepository.observeCategories().collect(CategoriesCollector()) }

        // Refresh failures are swallowed; the category refresh starts after the city refresh ends,
        // and the initial loading flag is cleared either way.
        viewModelScope.launch {
            runCatching { cityRepository.refresh() }
            runCatching { categoryRepository.refresh() }
            _uiState.update { it.copy(isInitialLoading = false) }
        }

        // Restores a shift that is already running when the screen opens; on failure the default
        // state (not searching) stays.
        viewModelScope.launch {
            val result = profileRepository.executorShift()
            if (result !is ApiResult.Success) return@launch
            val shift = result.data
            // Shift categories are taken only if the user has not edited them; an empty list turns
            // allCategories on, and a null shift or list keeps the current values.
            val ids = shift?.category_ids?.takeUnless { categoriesEdited }
            _uiState.update {
                it.copy(
                    isSearching = shift?.status == "on_line",
                    shift = shift,
                    categoryIds = ids?.map { id -> id.toLong() }?.toSet() ?: it.categoryIds,
                    allCategories = ids?.isEmpty() ?: it.allCategories,
                )
            }
            // The limit is checked before subscribing, so an over-limit shift is never listened
            // to.
            if (shift != null && shift.status == "on_line" && shift.active_orders_count >= MAX_ACTIVE_EXECUTOR_ORDERS) {
                leaveShiftBecauseLimit(shift.active_orders_count)
            } else {
                applyAutomaticCity()
                if (shift?.status == "on_line") {
                    // Without a user id no subscription is made, but the orders are still loaded.
                    sessionManager.currentUser.first().id?.let(webSocketManager::subscribeExecutorShift)
                    loadOrders()
                }
            }
        }

        viewModelScope.launch { webSocketManager.events.collect(RealtimeEventCollector()) }
    }

    /**
     * Statuses are lowercased first, so an offer with status "Accepted" counts.
     */
    private fun RealtimeEvent.takesOrderAway(): Boolean =
        when (this) {
            is RealtimeEvent.OrderUpdated -> order.order.status.lowercase() == "assigned"
            is RealtimeEvent.OfferUpdated -> offer.offer.status.lowercase() in setOf("accepted", "rejected")
            else -> false
        }

    /**
     * An order counts as offered if either the server flag or the local id set says so.
     */
    private fun visibleOrders(items: List<OrderDto>): List<OrderDto> =
        items.filter { !it.has_sent_offer && it.id !in sentOfferOrderIds }

    /**
     * Order of choice: the on-line shift's city, then the located city matched in the list, then
     * the profile city. Example: before cities load, profile id 12 gives cityId 12 and the profile
     * name as the query; when cities arrive, CitiesCollector runs this again and the display name
     * replaces it. With no source at all, cityId is null and the query empty.
     */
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
                cityQuery = selected?.displayName
                    ?: profileCityName.takeIf { cityId != null && cityId == profileCityId }.orEmpty(),
            )
        }
    }

    fun resolveInitialCity(locationAllowed: Boolean) {
        // The first call always runs; later calls run only while location is allowed and has not
        // been tried yet. Calls with false, then true, then true run, run, and return.
        if (locationRequested && (!locationAllowed || locationAttempted)) return
        locationRequested = true
        if (locationAllowed) locationAttempted = true
        _uiState.update { it.copy(isCityResolving = true) }
        viewModelScope.launch {
            try {
                // A denied location clears any earlier located city, so the profile city takes
                // over.
                locatedCity = if (locationAllowed) locationCityResolver.locate() else null
                applyAutomaticCity()
            } finally {
                // In finally so the resolving flag drops even if locate throws or the coroutine is
                // cancelled.
                _uiState.update { it.copy(isCityResolving = false) }
            }
        }
    }

    fun setCityQuery(value: String) {
        // The city is locked while on line, because the shift's city drives the pager.
        if (_uiState.value.shift?.status == "on_line") return
        cityEdited = true
        // Typing clears cityId, so startShift asks for a city until one is picked from the list.
        _uiState.update { it.copy(cityId = null, cityQuery = value) }
    }

    fun selectCity(city: CityUi) {
        if (_uiState.value.shift?.status == "on_line") return
        cityEdited = true
        _uiState.update { it.copy(cityId = city.id, cityQuery = city.displayName) }
    }

    fun setCategories(ids: Set<Long>) {
        categoriesEdited = true
        // An empty set means all categories.
        _uiState.update { it.copy(categoryIds = ids, allCategories = ids.isEmpty()) }
    }
    fun toggleCategory(categoryId: Long) = _uiState.update { s ->
        val next = if (categoryId in s.categoryIds) s.categoryIds - categoryId else s.categoryIds + categoryId
        // Removing the last selected id turns allCategories on.
        s.copy(categoryIds = next, allCategories = next.isEmpty())
    }
    /**
     * Turning all categories off keeps the previous ids as the selection.
     */
    fun setAllCategories(value: Boolean) = _uiState.update { it.copy(categoryIds = if (value) emptySet() else it.categoryIds, allCategories = value) }

    fun toggleSearch() {
        // && binds tighter than ||: the toggle is blocked while a start or stop request runs, and
        // while the city is resolving only when not searching, so stopping stays possible.
        if (_uiState.value.isSearchLoading || _uiState.value.isCityResolving && !_uiState.value.isSearching) return
        if (_uiState.value.isSearching) stopShift() else startShift()
    }

    private fun startShift() = viewModelScope.launch {
        val state = _uiState.value
        // Uses the count already known locally, before any network call.
        if ((state.shift?.active_orders_count ?: 0) >= MAX_ACTIVE_EXECUTOR_ORDERS) return@launch _uiState.update { it.copy(error = "Смена недоступна: у вас уже 3 задания в работе. Завершите хотя бы одно задание, чтобы снова брать новые.") }
        val cityId = state.cityId ?: return@launch _uiState.update { it.copy(error = "Выберите город.") }
        _uiState.update { it.copy(isSearchLoading = true, error = null) }
        // Both a non-positive balance and a failed check end the start with the loading flag
        // cleared.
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
        // The state read at the start of the call is used, so filter edits made during the balance
        // check are not sent.
        when (val result = profileRepository.startExecutorShift(cityId, if (state.allCategories) emptyList() else state.categoryIds.map { it.toInt() })) {
            is ApiResult.Success -> {
                val shift = result.data
                if (shift.active_orders_count >= MAX_ACTIVE_EXECUTOR_ORDERS) {
                    // leaveShiftBecauseLimit also clears isSearchLoading, so returning here does
                    // not leave the spinner on.
                    leaveShiftBecauseLimit(shift.active_orders_count)
                    return@launch
                }
                _uiState.update { it.copy(isSearching = true, shift = shift, isSearchLoading = false) }
                // Subscribes before the first load, so events for the new shift are not missed
                // while the list loads.
                sessionManager.currentUser.first().id?.let(webSocketManager::subscribeExecutorShift)
                loadOrders()
            }
            is ApiResult.Failure -> _uiState.update { it.copy(error = result.error.toUserMessage(), isSearchLoading = false) }
        }
    }

    private fun stopShift() = viewModelScope.launch {
        _uiState.update { it.copy(isSearchLoading = true) }
        // On failure isSearching stays true and only the error is shown.
        when (val result = profileRepository.stopExecutorShift()) {
            is ApiResult.Success -> {
                val shift = result.data
                sessionManager.currentUser.first().id?.let(webSocketManager::unsubscribeExecutorShift)
                _uiState.update { it.copy(isSearching = false, shift = shift, isSearchLoading = false, orders = emptyList()) }
                pager.reset()
            }
            is ApiResult.Failure -> _uiState.update { it.copy(error = result.error.toUserMessage(), isSearchLoading = false) }
        }
    }

    /**
     * The stop result is ignored: the screen leaves the shift and clears it even if the server
     * call fails. The message inserts the count, so 4 gives "у вас 4 задания".
     */
    private fun leaveShiftBecauseLimit(activeOrdersCount: Int) {
        viewModelScope.launch {
            profileRepository.stopExecutorShift()
            sessionManager.currentUser.first().id?.let(webSocketManager::unsubscribeExecutorShift)
            _uiState.update {
                it.copy(
                    isSearching = false,
                    isSearchLoading = false,
                    shift = null,
                    orders = emptyList(),
                    error = "Смена заблокирована: у вас $activeOrdersCount задания в работе. Максимум одновременно — 3. Завершите хотя бы одно задание, чтобы снова выйти на линию.",
                )
            }
            pager.reset()
        }
    }

    /**
     * A refresh runs the page loader again, which reads the current filters.
     */
    internal fun loadOrders() { pager.refresh() }
}
