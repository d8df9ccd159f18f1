/*
 * Backs the screen for creating a new order or editing an existing one. A single
 * CreateOrderUiState flow holds every field, and the public methods called by the UI change it
 * through MutableStateFlow.update. At start, collectors keep the profile city, the city list and
 * the categories current. The init block also blocks creation when the customer already has an
 * active order, and it refreshes the reference data. Pickup and arrival points go through
 * resolvePointAddress, and each point has its own Job, which is cancelled when a newer edit
 * arrives. createDraft checks the state, saves or updates the order as a draft, and then uploads
 * the pending attachments and attaches the ones whose scan is clean.
 */
package ru.selbedex.app.feature.order.presentation

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.extensions.rublesToMinorOrNull
import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.feature.category.data.repository.CategoryRepository
import ru.selbedex.app.feature.cities.data.LocatedCity
import ru.selbedex.app.feature.cities.data.LocationCityResolver
import ru.selbedex.app.feature.cities.data.hasStreetAddress
import ru.selbedex.app.feature.cities.data.matchLocatedCity
import ru.selbedex.app.feature.cities.data.repository.CityRepository
import ru.selbedex.app.feature.media.data.repository.MediaRepository
import ru.selbedex.app.feature.order.data.TransportationRoutingRepository
import ru.selbedex.app.feature.order.data.api.GeocodingApi
import ru.selbedex.app.feature.order.data.api.ReverseGeocodingDto
import ru.selbedex.app.feature.order.data.repository.OrdersRepository

/**
 * mediaRepository may be null. In that case removeExistingAttachment shows an error message
 * instead of calling it, while uploadAndAttach calls requireNotNull on it.
 */
@HiltViewModel
class CreateOrderViewModel @Inject constructor(
    private val repository: OrdersRepository,
    private val cityRepository: CityRepository,
    private val categoryRepository: CategoryRepository,
    private val sessionManager: SessionManager,
    private val geocodingApi: GeocodingApi,
    private val locationCityResolver: LocationCityResolver,
    private val mediaRepository: MediaRepository? = null,
    private val routingRepository: TransportationRoutingRepository
) : ViewModel() {

    /**
     * This is internal rather than private, so other code in the same module can write to it. The
     * screen reads the uiState view, which is read-only.
     */
    internal val _uiState = MutableStateFlow(CreateOrderUiState())
    val uiState: StateFlow<CreateOrderUiState> = _uiState.asStateFlow()

    /**
     * Holds the latest reverse-geocoding coroutine for the pickup point. It is cancelled before a
     * new one starts, and whenever the user types a city or address, so a late result cannot
     * overwrite newer input.
     */
    private var geocodingJob: Job? = null
    /**
     * This is the arrival-point counterpart of geocodingJob. It is cancelled by
     * updateArrivalAddress and by each new updateArrivalLocation call.
     */
    private var arrivalGeocodingJob: Job? = null
    /**
     * Holds the profile city id and name from sessionManager. applyAutomaticCity falls back to
     * them when no located city matches the directory.
     */
    private var profileCityId: Long? = null
    private var profileCityName: String? = null
    /**
     * Set by resolveInitialCity. It stays null when location permission is refused or when
     * locate() finds nothing.
     */
    private var locatedCity: LocatedCity? = null
    /**
     * Together with locationAttempted, this limits resolveInitialCity to one run without
     * permission and one run with permission.
     */
    private var locationRequested = false
    private var locationAttempted = false
    /**
     * Set only by loadForEdit. When set, createDraft keeps the loaded title for transportation
     * orders instead of generating one.
     */
    private var transportTitle: String? = null
    /**
     * Once this is true, applyAutomaticCity stops changing the city and resolveInitialCity no
     * longer moves the pickup point. It is set by every manual place edit, by updateLocation and
     * by loadForEdit.
     */
    private var placeEdited = false
    /**
     * When this is non-null, createDraft calls updateOrderToDraft instead of createDraft, and the
     * active-order block in init is skipped.
     */
    private var editOrderId: String? = null
    private var transportLocationJob: Job? = null
    private var routeJob: Job? = null

    private companion object {
        const val MAX_ATTACHMENTS = 3
        const val MAX_DESCRIPTION_LENGTH = 500

        /**
         * The server status is lowercased before it is checked against this set, so "Published"
         * also counts as active.
         */
        val ACTIVE_CUSTOMER_ORDER_STATUSES = setOf(
            "published",
            "assigned",
            "in_progress",
            "completion_requested",
            "awaiting_completion",
            "disputed"
        )
    }

    /**
     * The five coroutines run independently, so their results can reach _uiState in any order.
     */
    init {
        viewModelScope.launch {
            // Only a change in the city id or name triggers applyAutomaticCity. A first emission
            // with no user leaves both values null, so nothing is applied.
            sessionManager.currentUser.collect { user ->
                val newCityId = user?.cityId
                val newCityName = user?.cityName
                val cityChanged = profileCityId != newCityId || profileCityName != newCityName
                profileCityId = newCityId
                profileCityName = newCityName
                if (cityChanged) applyAutomaticCity()
            }
        }
        viewModelScope.launch {
            // Matching by id or by name depends on the list, so every new list reapplies the
            // automatic city.
            cityRepository.observeCities().collect { cities ->
                _uiState.update { it.copy(cities = cities) }
                applyAutomaticCity()
            }
        }
        viewModelScope.launch {
            categoryRepository.observeCategories().collect(CategoryListCollector(this@CreateOrderViewModel))
        }
        viewModelScope.launch {
            // first() reads the active role once. Creation is blocked only if the role is the
            // customer role at that moment.
            if (sessionManager.activeRole.first() != UserRole.CUSTOMER) return@launch
            when (val result = repository.mine(UserRole.CUSTOMER.apiValue)) {
                is ApiResult.Success -> {
                    val active = result.data.any {
                        ACTIVE_CUSTOMER_ORDER_STATUSES.contains(it.status.lowercase())
                    }
                    // В режиме редактирования создание не блокируется.
                    if (active && editOrderId == null) _uiState.update {
                        it.copy(
                            isCreationBlocked = true,
                            creationBlockReason = "Завершите или отмените текущее задание, прежде чем создавать новое."
                        )
                    }
                }
                // При ошибке загрузки создание не блокируется.
                is ApiResult.Failure -> Unit
            }
        }
        viewModelScope.launch {
            // Each refresh is wrapped on its own, so a failure in the city refresh still lets the
            // categories refresh. The loading flag is cleared either way, and createDraft refuses
            // to run while that flag is true.
            runCatching { cityRepository.refresh() }
            runCatching { categoryRepository.refresh(true) }
            _uiState.update { it.copy(isReferenceLoading = false) }
        }
    }

    /** Загружает задание для редактирования. */
    fun loadForEdit(orderId: String) {
        // These fields are set before the request is sent. This way the active-order check and the
        // automatic city cannot override edit mode while the order is loading.
        editOrderId = orderId
        placeEdited = true
        viewModelScope.launch {
            when (val result = repository.get(orderId)) {
                is ApiResult.Success -> {
                    val order = result.data
                    // The pickup is the first stop typed "pickup", or else the first stop of any
                    // type. The dropoff must be explicitly typed "dropoff".
                    val pickup = order.stops.firstOrNull { it.type == "pickup" } ?: order.stops.firstOrNull()
                    val dropoff = order.stops.firstOrNull { it.type == "dropoff" }
                    transportTitle = order.title
                    _uiState.update {
                        // Example: budget_amount_minor 150050 becomes 1500.50 and is shown as
                        // "1500.5", while 150000 becomes "1500". An invalid or missing lifetime
                        // falls back to the default. A dropoff forces the transportation category
                        // type.
                        it.copy(
                            title = order.title,
                            description = order.description.orEmpty(),
                            amountRubles = order.budget_amount_minor?.let { minor ->
                                BigDecimal(minor).movePointLeft(2)
                                    .stripTrailingZeros().toPlainString()
                            }.orEmpty(),
                            paymentType = order.budget_type,
                            lifetimeMinutes = order.lifetime_minutes?.takeIf(::isValidOrderLifetime) ?: DefaultOrderLifetimeMinutes,
                            address = pickup?.address.orEmpty(),
                            arrivalAddress = dropoff?.address.orEmpty(),
                            arrivalCityName = "",
                            selectedCityId = order.city?.id,
                            cityQuery = order.city?.name.orEmpty(),
                            departureCityName = order.city?.name.orEmpty(),
                            selectedCategoryId = order.category_id,
                            selectedCategoryType = if (dropoff != null) {
                                "transportation"
                            } else {
                                // Orders without a dropoff keep whatever category type the screen
                                // already had.
                                it.selectedCategoryType
                            },
                            existingAttachments = order.attachments,
                            latitude = pickup?.latitude,
                            longitude = pickup?.longitude,
                            arrivalLatitude = dropoff?.latitude,
                            arrivalLongitude = dropoff?.longitude
                        )
                    }
                }
                is ApiResult.Failure -> _uiState.update {
                    // On failure only the message changes. The fields the user had before stay as
                    // they are.
                    it.copy(errorMessage = result.error.toUserMessage())
                }
            }
        }
    }

    fun resolveInitialCity(allowed: Boolean) {
        // Повторная попытка возможна, только если разрешение выдано после первого запроса.
        if (locationRequested && (!allowed || locationAttempted)) return
        // Example: a first call with allowed=false runs and records the request. A later call with
        // allowed=true runs once more and sets locationAttempted. Every call after that returns at
        // the guard.
        locationRequested = true
        locationAttempted = locationAttempted || allowed
        // createDraft returns without saving while this flag is set. The finally block clears it
        // even if the lookup throws.
        _uiState.update { it.copy(isCityResolving = true) }
        viewModelScope.launch {
            try {
                // Without permission, locatedCity becomes null, so applyAutomaticCity falls back
                // to the profile city.
                locatedCity = if (allowed) {
                    locationCityResolver.locate()
                } else {
                    null
                }
                applyAutomaticCity()
                val latitude = locatedCity?.latitude
                val longitude = locatedCity?.longitude
                // This runs after applyAutomaticCity. updateLocation sets placeEdited, so from
                // then on the automatic city no longer changes.
                if (!placeEdited && latitude != null && longitude != null) updateLocation(latitude, longitude)
            } finally {
                _uiState.update { it.copy(isCityResolving = false) }
            }
        }
    }

    fun updateTitle(value: String) = _uiState.update { it.copy(title = value, errorMessage = null) }

    fun addAttachments(contentResolver: ContentResolver, uris: List<Uri>) {
        val current = _uiState.value
        // Additions are ignored while saving, and an empty pick is ignored too.
        if (current.isSaving || uris.isEmpty()) return
        // Taxi transportation orders take no attachments, and createDraft also removes them for
        // taxis.
        if (current.selectedCategoryType == "transportation" &&
            isTaxiCategory(current.selectedCategoryId, current.categories)
        ) return
        // Each distinct URI must report a MIME type that isSupportedOrderAttachment accepts. A URI
        // whose type is unknown is dropped here.
        val candidates = uris.distinct().mapNotNull { uri ->
            contentResolver.getType(uri)?.takeIf { it.isSupportedOrderAttachment() }
                ?.let { mimeType -> PendingOrderAttachment(uri, contentResolver.displayName(uri), mimeType) }
        }
        // If even one file is rejected, the whole pick is refused. Example: three URIs, one of
        // them text/plain, give 2 candidates against 3 URIs, so nothing is added.
        if (candidates.size != uris.distinct().size) {
            _uiState.update { it.copy(errorMessage = "Можно прикрепить только изображения, PDF или DOCX.") }
            return
        }
        // URIs that are already pending are skipped without an error, and they are not counted
        // twice.
        val newAttachments = candidates.filter { attachment ->
            current.attachments.none { it.uri == attachment.uri }
        }
        // Ограничение учитывает и уже сохранённые вложения.
        val totalAttachments = current.existingAttachments.size + current.attachments.size + newAttachments.size
        // Example: 1 saved + 1 pending + 2 new = 4, which is more than 3. The whole batch is
        // refused, not trimmed.
        if (totalAttachments > MAX_ATTACHMENTS) {
            _uiState.update { it.copy(errorMessage = "К заданию можно прикрепить не более $MAX_ATTACHMENTS файлов.") }
            return
        }
        _uiState.update { it.copy(attachments = it.attachments + newAttachments, errorMessage = null) }
    }

    /**
     * This removes only local pending files. Files already saved on the server go through
     * removeExistingAttachment.
     */
    fun removeAttachment(uri: Uri) = _uiState.update {
        it.copy(attachments = it.attachments.filterNot { attachment -> attachment.uri == uri })
    }

    /** Удаляет уже сохранённое вложение редактируемого задания. */
    fun removeExistingAttachment(mediaId: String) {
        // This works only in edit mode, because detaching needs the saved order's id.
        val orderId = editOrderId ?: return
        val media = mediaRepository ?: run {
            _uiState.update { it.copy(errorMessage = "Удаление вложений временно недоступно.") }
            return
        }
        val current = _uiState.value
        // removingAttachmentIds prevents a second detach of the same file while one is in flight.
        // Ids that are not in existingAttachments are ignored.
        if (current.isSaving || mediaId in current.removingAttachmentIds) return
        if (current.existingAttachments.none { it.id == mediaId }) return
        _uiState.update { it.copy(removingAttachmentIds = it.removingAttachmentIds + mediaId, errorMessage = null) }
        viewModelScope.launch {
            // The file leaves existingAttachments only after the server confirms. On failure it
            // stays, and only the in-flight marker is removed.
            when (val result = media.detach(orderId, mediaId)) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(
                        existingAttachments = it.existingAttachments.filterNot { item ->
                            item.id == mediaId
                        },
                        removingAttachmentIds = it.removingAttachmentIds - mediaId
                    )
                }
                is ApiResult.Failure -> _uiState.update {
                    it.copy(
                        removingAttachmentIds = it.removingAttachmentIds - mediaId,
                        errorMessage = result.error.toUserMessage()
                    )
                }
            }
        }
    }

    fun updateLifetimeMinutes(value: Int) {
        val current = _uiState.value
        // Invalid values and changes made while saving are ignored silently, so the previous
        // lifetime remains.
        if (isValidOrderLifetime(value) && !current.isSaving) {
            _uiState.update { it.copy(lifetimeMinutes = value, errorMessage = null) }
        }
    }

    fun updateDescription(value: String) {
        // Text longer than 500 characters is cut off rather than rejected.
        _uiState.update { it.copy(description = value.take(MAX_DESCRIPTION_LENGTH), errorMessage = null) }
    }

    fun updateAmountMinor(value: String) {
        // The raw text is stored as typed. createDraft parses it with rublesToMinorOrNull only
        // when saving.
        _uiState.update { it.copy(amountRubles = value, errorMessage = null) }
    }

    fun updateCityQuery(value: String) {
        placeEdited = true
        // Typing a city cancels the pickup lookup. It also clears the selected city, the address
        // and the coordinates, so selectedCityId stays null until a city is picked or a point is
        // resolved.
        geocodingJob?.cancel()
        _uiState.update {
            it.copy(
                cityQuery = value,
                selectedCityId = null,
                address = "",
                departureCityName = "",
                isAddressLoading = false,
                latitude = null,
                longitude = null,
                citySource = null
            )
        }
    }

    fun selectCity(city: CityUi) {
        placeEdited = true
        // The pickup point moves to the city's own coordinates and the address is cleared, so the
        // user has to enter or resolve a street again.
        geocodingJob?.cancel()
        _uiState.update {
            it.copy(
                selectedCityId = city.id,
                cityQuery = city.displayName,
                address = "",
                departureCityName = city.name,
                isAddressLoading = false,
                latitude = city.lat,
                longitude = city.lon,
                citySource = "Город выбран вручную"
            )
        }
    }

    fun selectCategoryType(type: String?) {
        val current = _uiState.value
        // Only null, "transportation" and "other" are accepted. Nothing changes while saving or
        // while creation is blocked.
        if (current.isSaving || current.isCreationBlocked ||
            type != null && type !in setOf("transportation", "other")
        ) return
        // Example: switching from "transportation" to "other" while a transportation category is
        // selected clears selectedCategoryId.
        _uiState.update { state ->
            state.copy(
                selectedCategoryType = type,
                // Выбранная категория сохраняется, только если относится к новому типу.
                selectedCategoryId = state.selectedCategoryId?.takeIf { selectedId ->
                    state.categories.any { it.id == selectedId && it.categoryType == type }
                },
                errorMessage = null
            )
        }
    }

    fun selectCategory(category: CategoryUi) {
        // The check and the write share one update block, so they see the same state. A category
        // of another type than the selected one is ignored.
        _uiState.update { state ->
            if (!state.isSaving && !state.isCreationBlocked &&
                (state.selectedCategoryType == null || category.categoryType == state.selectedCategoryType)
            ) {
                state.copy(selectedCategoryId = category.id, errorMessage = null)
            } else {
                state
            }
        }
    }

    fun updateAddress(value: String) {
        placeEdited = true
        // The lookup is cancelled so that a late geocoding result cannot replace what the user is
        // typing. The coordinates are kept.
        geocodingJob?.cancel()
        _uiState.update { it.copy(address = value, isAddressLoading = false, errorMessage = null) }
    }

    fun updateArrivalAddress(value: String) {
        // Arrival edits do not set placeEdited, so they never stop the automatic city for the
        // pickup.
        arrivalGeocodingJob?.cancel()
        _uiState.update { it.copy(arrivalAddress = value, isArrivalAddressLoading = false, errorMessage = null) }
    }

    fun locationPermissionDenied() {
        _uiState.update {
            it.copy(
                errorMessage = "Разрешите доступ к местоположению в настройках приложения " +
                    "или выберите точку на карте вручную."
            )
        }
    }

    fun locateTransportationPoint(arrival: Boolean) {
        // One job per press: a new press cancels the previous lookup.
        if (_uiState.value.isCreationBlocked || _uiState.value.isSaving) return
        transportLocationJob?.cancel()
        transportLocationJob = viewModelScope.launch {
            // This snapshot is taken before the lookup and used afterwards to find out whether the
            // point was changed by hand in the meantime.
            val snapshot = _uiState.value
            _uiState.update { it.copy(isTransportLocating = true) }
            try {
                val location = locationCityResolver.currentLocation()
                // If a newer press cancelled this job during the lookup, it stops here and nothing
                // is applied.
                currentCoroutineContext().ensureActive()
                // Если точку успели изменить вручную, найденное местоположение не применяется.
                val pointChanged = if (arrival) {
                    _uiState.value.arrivalLatitude != snapshot.arrivalLatitude ||
                        _uiState.value.arrivalLongitude != snapshot.arrivalLongitude ||
                        _uiState.value.arrivalAddress != snapshot.arrivalAddress
                } else {
                    _uiState.value.latitude != snapshot.latitude ||
                        _uiState.value.longitude != snapshot.longitude ||
                        _uiState.value.address != snapshot.address
                }
                if (!pointChanged) {
                    // The location is applied through the usual update methods, so the route is
                    // invalidated and the address lookup starts as if the marker had been moved.
                    if (location != null) {
                        if (arrival) updateArrivalLocation(location.latitude, location.longitude)
                        else updateLocation(location.latitude, location.longitude)
                    } else {
                        // A null location produces one of two messages, depending on whether
                        // device location services are switched off.
                        _uiState.update {
                            it.copy(
                                errorMessage = if (!locationCityResolver.isLocationEnabled()) {
                                    "Включите геолокацию на устройстве и нажмите «Моё местоположение» ещё раз."
                                } else {
                                    "Не удалось определить местоположение. Повторите попытку или выберите точку " +
                                        "на карте вручную."
                                }
                            )
                        }
                    }
                }
            } finally {
                _uiState.update { it.copy(isTransportLocating = false) }
            }
        }
    }

    /**
     * Any move of either point drops the route and cancels its loading. loadTransportationRoute
     * returns early while a route exists, so this reset is what allows it to fetch again.
     */
    private fun invalidateRoute() {
        routeJob?.cancel()
        _uiState.update {
            it.copy(
                route = null,
                isRouteLoading = false,
                routeError = null
            )
        }
    }

    private suspend fun resolvePointAddress(latitude: Double, longitude: Double): ResolvedOrderAddress {
        // Callers cancel the previous job before starting a new one, so this 300 ms wait means
        // rapid marker moves only geocode the last position.
        delay(300)
        var server: ReverseGeocodingDto? = null
        // Server errors other than cancellation are ignored here, and the device lookup below
        // handles the point instead.
        try {
            server = geocodingApi.reverse(latitude, longitude).data
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (_: Exception) {
        }
        val serverCity = server?.city?.name.orEmpty()
        val serverAddress = server?.address.orEmpty().withoutCityName(serverCity)
        // A server address that still contains a street, as judged by hasStreetAddress after
        // removing the city, is used directly together with the server result.
        if (hasStreetAddress(serverAddress)) {
            return ResolvedOrderAddress(serverAddress, serverCity, server = server)
        }

        // Если сервер не вернул адрес с улицей, адрес определяется на устройстве.
        val local = locationCityResolver.reverseAddress(latitude, longitude)
        currentCoroutineContext().ensureActive()
        if (local == null || !hasStreetAddress(local.address.withoutCityName(local.cityName))) {
            // Callers catch this exception and show the "could not determine address" message.
            throw IllegalStateException("No usable street address for the selected point")
        }
        return ResolvedOrderAddress(
            address = local.address.withoutCityName(local.cityName),
            cityName = local.cityName,
            region = local.region,
            // Серверный результат сохраняется, только если его город совпадает с найденным на устройстве.
            server = server.takeIf {
                // Example: server city "Казань" and device city "казань" keep the server result,
                // so updateLocation matches by server id. A different device city drops it, and
                // the city is then matched by name and region.
                serverCity.equals(local.cityName, ignoreCase = true)
            }
        )
    }

    /** Разбирает адрес прибытия отдельно и не перезаписывает основную точку. */
    fun updateArrivalLocation(latitude: Double, longitude: Double) {
        // Cancelling the previous arrival lookup means only the latest arrival position can write
        // its address.
        arrivalGeocodingJob?.cancel()
        invalidateRoute()
        _uiState.update {
            it.copy(
                arrivalLatitude = latitude,
                arrivalLongitude = longitude,
                isArrivalAddressLoading = true,
                arrivalAddress = "",
                arrivalCityName = "",
                errorMessage = null
            )
        }
        arrivalGeocodingJob = viewModelScope.launch {
            try {
                val address = resolvePointAddress(latitude, longitude)
                // A cancelled job must not write a stale arrival address after a newer move has
                // cleared the field.
                currentCoroutineContext().ensureActive()
                _uiState.update {
                    it.copy(
                        arrivalAddress = address.address,
                        arrivalCityName = address.cityName,
                        isArrivalAddressLoading = false
                    )
                }
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (_: Exception) {
                _uiState.update {
                    it.copy(
                        isArrivalAddressLoading = false,
                        errorMessage = "Не удалось определить адрес прибытия. Введите его вручную."
                    )
                }
            }
        }
    }

    fun loadTransportationRoute() {
        val state = _uiState.value
        // All four coordinates are required. If any of them is missing, no route is requested.
        val pickupLatitude = state.latitude ?: return
        val pickupLongitude = state.longitude ?: return
        val dropoffLatitude = state.arrivalLatitude ?: return
        val dropoffLongitude = state.arrivalLongitude ?: return
        // This avoids a second request while one is loading or after a route is already shown.
        // invalidateRoute resets both flags.
        if (state.route != null || state.isRouteLoading) return
        routeJob?.cancel()
        routeJob = viewModelScope.launch {
            _uiState.update { it.copy(isRouteLoading = true, routeError = null) }
            try {
                val route = routingRepository.route(
                    pickupLatitude,
                    pickupLongitude,
                    dropoffLatitude,
                    dropoffLongitude
                )
                // Any exception other than cancellation becomes a routeError. The route stays
                // null, so a later call can retry.
                _uiState.update { it.copy(isRouteLoading = false, route = route) }
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (_: Exception) {
                _uiState.update {
                    it.copy(
                        isRouteLoading = false,
                        routeError = "Не удалось построить маршрут. Проверьте интернет и повторите попытку."
                    )
                }
            }
        }
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        // Any point change, including automatic ones, counts as a manual place choice from now on.
        placeEdited = true
        invalidateRoute()
        geocodingJob?.cancel()
        _uiState.update {
            it.copy(
                latitude = latitude,
                longitude = longitude,
                isAddressLoading = true,
                address = "",
                departureCityName = "",
                errorMessage = null
            )
        }
        geocodingJob = viewModelScope.launch {
            try {
                val address = resolvePointAddress(latitude, longitude)
                currentCoroutineContext().ensureActive()
                // The city is resolved inside the same update block, so it is matched against the
                // current city list.
                _uiState.update { state ->
                    val serverCityResolution = address.server?.city
                    // Город сервера ищется по id, иначе город точки сопоставляется со справочником.
                    val matchedCity = if (serverCityResolution != null) {
                        state.cities.firstOrNull { it.id == serverCityResolution.id }
                    } else {
                        matchLocatedCity(
                            LocatedCity(
                                address.cityName,
                                address.region
                            ),
                            state.cities
                        )
                    }
                    // Example: the server city id 12 is in the list, so selectedCityId becomes 12
                    // and its displayName fills the query. A named city that is not in the
                    // directory sets selectedCityId to null and shows the error.
                    state.copy(
                        address = address.address,
                        departureCityName = address.cityName,
                        // При пустом названии города выбранный город сохраняется.
                        selectedCityId = if (address.cityName.isNotBlank()) matchedCity?.id else state.selectedCityId,
                        cityQuery = matchedCity?.displayName ?: address.cityName.ifBlank { state.cityQuery },
                        isAddressLoading = false,
                        citySource = if (matchedCity != null) {
                            "Город уточнён по точке на карте"
                        } else {
                            state.citySource
                        },
                        errorMessage = if (address.cityName.isNotBlank() && matchedCity == null) {
                            "Город этой точки отсутствует в справочнике. Выберите другой город или точку."
                        } else {
                            null
                        }
                    )
                }
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (_: Exception) {
                _uiState.update {
                    it.copy(
                        isAddressLoading = false,
                        errorMessage = "Не удалось определить адрес. Переместите маркер или введите адрес вручную."
                    )
                }
            }
        }
    }

    private fun applyAutomaticCity() {
        // После ручного выбора места город больше не подставляется автоматически.
        if (placeEdited) return
        _uiState.update { state ->
            // Город геолокации ищется по справочнику, город профиля — по id.
            val matched = matchLocatedCity(locatedCity, state.cities)
            // A city matched from location takes priority over the profile city id.
            val city = matched ?: state.cities.firstOrNull { it.id == profileCityId }
            // Если города нет в справочнике, используются id и название из профиля.
            val cityId = city?.id ?: profileCityId
            val cityQuery = city?.displayName ?: profileCityName.orEmpty()
            val departureCity = city?.name ?: profileCityName.orEmpty()
            // Example: no location, and profile city id 7 is missing from the list with the name
            // "Тверь". The result is selectedCityId 7, the query "Тверь" and null coordinates,
            // with the profile source message.
            state.copy(
                selectedCityId = cityId,
                cityQuery = cityQuery,
                departureCityName = departureCity,
                latitude = city?.lat,
                longitude = city?.lon,
                citySource = when {
                    matched != null -> "Город определён по геолокации"
                    profileCityId != null -> "Использован город из профиля"
                    else -> "Выберите город из списка"
                }
            )
        }
    }

    fun createDraft(contentResolver: ContentResolver? = null) {
        var current = _uiState.value
        // An order counts as transportation if that type is selected, or if the selected category
        // itself is a transportation category.
        val isTransportation = current.selectedCategoryType == "transportation" ||
            current.categories.firstOrNull { it.id == current.selectedCategoryId }?.categoryType == "transportation"
        if (isTransportation) {
            // Для перевозки нужны адрес и точка прибытия.
            if (current.isArrivalAddressLoading || current.isTransportLocating) return
            if (current.arrivalAddress.isBlank() || current.arrivalLatitude == null || current.arrivalLongitude == null) {
                _uiState.update { it.copy(errorMessage = "Укажите адрес прибытия и точку Б на карте.") }
                return
            }
            // Подходит только категория перевозки без подкатегорий.
            val transportation = current.categories.filter {
                it.categoryType == "transportation"
            }
            // Categories that are the parent of another transportation category cannot be chosen.
            // Example: A (id 1) and B (id 2, parent 1) leave only id 2 as a valid choice.
            val parentIds = transportation.mapNotNull { it.parentId }.toSet()
            val selectedCategory = transportation.firstOrNull {
                it.id == current.selectedCategoryId && it.id !in parentIds
            }
            if (selectedCategory == null) {
                _uiState.update {
                    it.copy(errorMessage = "Выберите доступную категорию перевозки на шаге «Основная информация».")
                }
                return
            }
            val departureCity = current.departureCityName.trim()
            val arrivalCity = current.arrivalCityName.trim()
            // Example: "Казань" to "казань" gives "Перевозка: Казань", and two different cities
            // give "A → B". If either city is blank, the generic title is used.
            val defaultTitle = if (departureCity.isNotBlank() && arrivalCity.isNotBlank()) {
                if (departureCity.equals(arrivalCity, ignoreCase = true)) {
                    "Перевозка: $departureCity"
                } else {
                    "Перевозка: $departureCity → $arrivalCity"
                }
            } else {
                "Заявка на перевозку"
            }
            val isTaxi = isTaxiCategory(selectedCategory.id, current.categories)
            // These overrides apply only to the local copy that is sent to the server. The title
            // and description shown on screen keep what the user typed. Taxi orders get a fixed
            // description and no attachments.
            current = current.copy(
                selectedCategoryId = selectedCategory.id,
                title = transportTitle ?: defaultTitle,
                description = if (isTaxi) "Перевозка из пункта А в пункт Б." else current.description,
                attachments = if (isTaxi) emptyList() else current.attachments
            )
        }
        // While any loading or saving is in progress, the call returns silently, without an error
        // message.
        if (current.isSaving || current.isAddressLoading || current.isReferenceLoading ||
            current.isCityResolving
        ) return
        if (current.isCreationBlocked) {
            _uiState.update {
                it.copy(errorMessage = it.creationBlockReason
                    ?: "Сначала завершите текущее задание.")
            }
            return
        }
        if (!isValidOrderLifetime(current.lifetimeMinutes)) {
            _uiState.update { it.copy(errorMessage = "Выберите срок размещения: 3, 6, 12 или 24 часа.") }
            return
        }
        // A blank amount, or one that cannot be parsed, gives null, which the range check below
        // rejects.
        val budgetMinor = current.amountRubles.takeIf { it.isNotBlank() }?.rublesToMinorOrNull()
        val missingFields = current.missingRequiredFields()
        // Missing fields are reported before the price, so that message takes priority.
        if (missingFields.isNotEmpty()) {
            _uiState.update {
                it.copy(errorMessage = "Заполните: ${missingFields.joinToString(", ")}.")
            }
            return
        }
        // The bounds are in minor units. At 100 per ruble, the scale loadForEdit reads back with
        // movePointLeft(2), they match the message's 100 and 1 000 000 ₽.
        if (budgetMinor == null || budgetMinor !in 10_000..100_000_000) {
            _uiState.update { it.copy(errorMessage = "Цена задания должна быть от 100 до 1 000 000 ₽.") }
            return
        }
        if (current.hasForbiddenPriceMention) {
            _uiState.update {
                it.copy(
                    errorMessage = "Не указывайте цену или условия оплаты в названии и описании. " +
                        "Укажите сумму только в поле «Цена задания»."
                )
            }
            return
        }
        // isSaving is set before launching, so repeated taps stop at the busy check above.
        _uiState.update { it.copy(isSaving = true, errorMessage = null) }
        viewModelScope.launch {
            // The request uses this captured state, so edits made during saving do not reach the
            // server.
            val draft = current
            val orderId = editOrderId
            // The arrival address is sent only for transportation orders.
            val arrivalAddress = if (isTransportation) draft.arrivalAddress else null
            val saveResult = if (orderId != null) {
                repository.updateOrderToDraft(
                    id = orderId,
                    title = draft.title,
                    description = draft.description,
                    amountMinor = budgetMinor,
                    budgetType = draft.paymentType,
                    lifetimeMinutes = draft.lifetimeMinutes,
                    address = draft.address,
                    arrivalAddress = arrivalAddress,
                    city = draft.selectedCityId,
                    category = draft.selectedCategoryId,
                    latitude = draft.latitude,
                    longitude = draft.longitude,
                    arrivalLatitude = draft.arrivalLatitude,
                    arrivalLongitude = draft.arrivalLongitude
                )
            } else {
                repository.createDraft(
                    title = draft.title,
                    description = draft.description,
                    amountMinor = budgetMinor,
                    budgetType = draft.paymentType,
                    lifetimeMinutes = draft.lifetimeMinutes,
                    address = draft.address,
                    arrivalAddress = arrivalAddress,
                    city = draft.selectedCityId,
                    category = draft.selectedCategoryId,
                    latitude = draft.latitude,
                    longitude = draft.longitude,
                    arrivalLatitude = draft.arrivalLatitude,
                    arrivalLongitude = draft.arrivalLongitude
                )
            }
            when (val result = saveResult) {
                is ApiResult.Success -> {
                    // Attachments are uploaded only when a ContentResolver is passed. An upload
                    // error does not undo the saved order: createdOrderId is set, and the error is
                    // shown next to it.
                    val attachmentError = contentResolver?.let {
                        uploadAndAttach(
                            contentResolver = it,
                            orderId = result.data.id,
                            attachments = draft.attachments
                        )
                    }
                    _uiState.update {
                        it.copy(
                            isSaving = false,
                            createdOrderId = result.data.id,
                            errorMessage = attachmentError
                        )
                    }
                }
                is ApiResult.Failure -> _uiState.update {
                    it.copy(isSaving = false, errorMessage = result.error.toUserMessage())
                }
            }
        }
    }

    /**
     * Files are read fully into memory and uploaded one at a time. The first unreadable file,
     * failed upload or non-clean scan stops the loop and returns its message, and files uploaded
     * before it are not attached. The clean files are attached in one final call, and null means
     * everything succeeded.
     */
    private suspend fun uploadAndAttach(
        contentResolver: ContentResolver,
        orderId: String,
        attachments: List<PendingOrderAttachment>
    ): String? {
        // With no pending files there is no network call, and null reports success.
        if (attachments.isEmpty()) return null
        val mediaIds = mutableListOf<String>()
        for (attachment in attachments) {
            val rawAttachment = runCatching {
                contentResolver.openInputStream(attachment.uri)?.use { it.readBytes() }
                    ?: error("Не удалось прочитать файл")
            }.getOrElse {
                return "Не удалось прочитать файл «${attachment.name}»."
            }
            val part = MultipartBody.Part.createFormData(
                name = "file",
                filename = attachment.name,
                body = rawAttachment.toRequestBody(attachment.mimeType.toMediaType())
            )
            when (val result = requireNotNull(mediaRepository).upload(part)) {
                is ApiResult.Success -> {
                    // Прикрепляются только файлы, прошедшие проверку.
                    if (!result.data.scan_status.equals("clean", ignoreCase = true)) {
                        return "Файл «${attachment.name}» не прошёл проверку безопасности."
                    }
                    mediaIds.add(result.data.id)
                }
                is ApiResult.Failure -> return result.error.toUserMessage()
            }
        }
        return when (val result = requireNotNull(mediaRepository).attachCleanMedia(orderId, mediaIds)) {
            is ApiResult.Success -> null
            is ApiResult.Failure -> result.error.toUserMessage()
        }
    }
}

/**
 * Matches Russian words about price, payment, money, cards, cash, transfers and bargaining,
 * ignoring case. Several entries accept any letter ending after a fixed stem.
 */
private val PRICE_CONTEXT_REGEX = Regex("(?iu)\\b(?:цена|ценой|цену|цене|стоимость|стоимости|стоить|расценк\\p{L}*|тариф\\p{L}*|оплата|оплатить|оплачу|оплатой|плата|платить|платёж|платеж|заплачу|заплатить|доплата|предоплата|бюджет|сумма|сумму|суммы|деньги|денег|на\\s+карт(?:у|е|ы)|карт(?:а|ы|е|у|ой|ою|ам|ами|ах)?|дам|отдам|наличн\\p{L}*|перевод\\p{L}*|торг|договорн\\p{L}*|договорённост\\p{L}*|вознаграждени[ея])\\b")
/**
 * Matches the ruble sign, forms of "руб", "р." before a space, punctuation or the end of text, and
 * a number followed directly by "р".
 */
private val CURRENCY_MARKER_REGEX = Regex("(?iu)(?:₽|\\bруб(?:\\.|ль|ля|лей|лям|лями)?\\b|\\bр\\.(?=\\s|$|[,;:!?])|\\d+\\s*р(?=\\s|$|[,;:!?]))")
/**
 * Matches an amount followed by a thousands abbreviation such as "к", "тыс" or "т.р.". The amount
 * may have thousands groups separated by spaces or no-break spaces, or up to two decimals.
 */
private val MONEY_AMOUNT_REGEX = Regex("(?iu)(?:\\d{1,3}(?:[ \\u00A0]\\d{3})+|\\d+(?:[.,]\\d{1,2})?)\\s*(?:к\\b|тыс(?:\\.|яч[аи])?\\b|т\\.?\\s*р\\.?\\b)")

// Falls back to the last path segment, then to a generic name, when the provider has no display name.
internal fun ContentResolver.displayName(uri: Uri): String =
    query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null
    } ?: uri.lastPathSegment ?: "attachment"

internal fun String.isSupportedOrderAttachment(): Boolean =
    startsWith("image/") ||
        this == "application/pdf" ||
        this == "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

/**
 * Returns true if any one of the three patterns is found anywhere in the text. Blank text returns
 * false without running them.
 */
fun descriptionContainsPriceOrMoney(value: String): Boolean {
    if (value.isBlank()) return false
    return PRICE_CONTEXT_REGEX.containsMatchIn(value) ||
        CURRENCY_MARKER_REGEX.containsMatchIn(value) ||
        MONEY_AMOUNT_REGEX.containsMatchIn(value)
}

fun transportationAddress(cityName: String, address: String): String {
    // Removes a leading "г." or "город" from the city name only when whitespace follows. Example:
    // "г. Казань" becomes "Казань".
    val normalizedCityName = cityName.trim().replace(Regex("^(?:г\\.?\\s+|город\\s+)", RegexOption.IGNORE_CASE), "")
    if (address.isBlank()) return ""
    if (normalizedCityName.isBlank()) return address.trim()
    val streetAddress = address.withoutCityName(normalizedCityName)
    // Example: the city "Казань" and the address "Казань, ул. Баумана, 5" give "Казань, ул.
    // Баумана, 5", with the city placed first and its duplicate removed. A blank city returns the
    // trimmed address unchanged.
    return listOf(normalizedCityName, streetAddress)
        .filter { it.isNotBlank() }
        .joinToString(", ")
}

// Drops comma-separated parts that consist only of the city name (optionally prefixed with "г." or "город").
private fun String.withoutCityName(cityName: String): String {
    // With a blank city there is nothing to remove, so the string is only trimmed.
    if (cityName.isBlank()) return trim()
    // Example: "г. Москва, ул. Ленина, 1" with the city "москва" drops the first part, because the
    // prefix is optional and case is ignored, and gives "ул. Ленина, 1". The city name is escaped,
    // so its characters match literally.
    val cityRegex = Regex("(?:(?:г\\.?|город)\\s*)?${Regex.escape(cityName)}", RegexOption.IGNORE_CASE)
    return split(',')
        .map { it.trim() }
        .filterNot { part -> cityRegex.matches(part) }
        .joinToString(", ")
        .trim()
}
