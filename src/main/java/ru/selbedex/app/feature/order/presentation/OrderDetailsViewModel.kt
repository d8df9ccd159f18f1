/*
 * Holds the state of one order's detail view and drives every action on it: loading the order and
 * its offers, order transitions, offers, quotes, reviews, complaints and the order chat. All
 * results land in one `StateFlow` of `OrderDetailsUiState`, which each method replaces through
 * `copy`. `load` is the hub. It resets per-order state when the order id changes, refetches the
 * order and, for customers, its offers. When the order has an assignment and is not blocked, it
 * starts the chat through `loadChat` and `refreshChat`. Realtime socket events, offer-rejection
 * and block notifications, and the session's current user feed the same state from collectors
 * started in `init`. A generation counter and `loadedOrderId` stop late async results from
 * overwriting the state of a newer load or another order.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.core.notifications.ChatMessageSound
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker
import ru.selbedex.app.core.notifications.OfferRejectionNotifier
import ru.selbedex.app.core.notifications.OrderAttentionSound
import ru.selbedex.app.core.notifications.OrderBlockNotifier
import ru.selbedex.app.core.realtime.MessageCreatedEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.conversation.data.dto.MessageV1Dto
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager
import ru.selbedex.app.feature.offer.data.dto.OfferQuoteDto
import ru.selbedex.app.feature.offer.data.repository.OffersRepository
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager
import ru.selbedex.app.feature.order.data.dto.OfferRequest
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.data.repository.OrdersRepository
import ru.selbedex.app.feature.review.data.repository.ReviewsV1Repository
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository

@HiltViewModel
class OrderDetailsViewModel @Inject constructor(
    private val repository: OrdersRepository,
    private val offersRepository: OffersRepository,
    private val conversationsRepository: ConversationsRepository,
    private val webSocketManager: WebSocketManager,
    internal val sessionManager: SessionManager,
    private val reviewsRepository: ReviewsV1Repository,
    private val walletRepository: WalletV1Repository,
    private val chatUnreadManager: ChatUnreadManager,
    internal val orderAttentionSound: OrderAttentionSound,
    private val chatMessageSound: ChatMessageSound,
    private val notificationVisibilityTracker: NotificationVisibilityTracker,
    private val unreadOfferManager: UnreadOfferManager,
    private val offerRejectionNotifier: OfferRejectionNotifier,
    private val orderBlockNotifier: OrderBlockNotifier = OrderBlockNotifier(),
) : ViewModel() {
    /**
     * Single mutable source of the state. Every writer reads the current value and replaces it
     * with a `copy`, so concurrent coroutines that both read before writing can lose one of the
     * two updates.
     */
    internal val _uiState = MutableStateFlow(OrderDetailsUiState())
    val uiState: StateFlow<OrderDetailsUiState> = _uiState.asStateFlow()

    val activeRole: Flow<UserRole?> = sessionManager.activeRole
    /**
     * Random per-instance token passed on every conversation subscribe and unsubscribe. It ties
     * the socket subscriptions to this ViewModel, so two instances on the same conversation are
     * tracked apart.
     */
    private val subscriptionOwner = UUID.randomUUID().toString()
    private var loadJob: Job? = null
    /**
     * Bumped on each `load` call. A load coroutine keeps its own copy and discards its results if
     * the counter has moved on while it was suspended.
     */
    private var loadGeneration: Long = 0
    /**
     * Id of the order whose state is currently held. It tells a switch to another order apart from
     * a refresh of the same one, and lets the lookup and quote coroutines drop results for an
     * order that is no longer shown.
     */
    private var loadedOrderId: String? = null
    private var offersRefreshJob: Job? = null
    private var offerQuotesJob: Job? = null
    /**
     * Order id and base amount of the last quote request. `loadOfferQuotes` uses it to skip
     * refetching when the same pair is asked for again and all its amounts are already cached.
     */
    private var offerQuotesKey: Pair<String, Long>? = null
    private var chatJob: Job? = null
    private var conversationLookupJob: Job? = null
    /**
     * Last value given to `setChatVisible`. It is kept so a conversation found later by `loadChat`
     * can be marked visible and read at once.
     */
    private var chatVisible = false

    init {
        viewModelScope.launch {
            // Keeps `currentUserId` in step with the session. `load` preserves it across its state
            // reset, and `appendRealtimeMessage` uses it to tell others' messages from one's own.
            sessionManager.currentUser.collect { user ->
                _uiState.value = _uiState.value.copy(currentUserId = user?.id)
            }
        }
        viewModelScope.launch {
            // Socket events are handed to a collector that receives this instance, so it can call
            // the internal methods here.
            webSocketManager.events.collect(RealtimeEventCollector(this@OrderDetailsViewModel))
        }
        viewModelScope.launch {
            // A rejection for the order being shown triggers a full reload. For any other order,
            // its id is only stored in `rejectedOfferOrderId` until `consumeOfferRejection` clears
            // it.
            offerRejectionNotifier.orderIds.collect { orderId ->
                val currentOrder = _uiState.value.order
                if (currentOrder?.id == orderId) {
                    load(orderId)
                } else {
                    _uiState.value = _uiState.value.copy(rejectedOfferOrderId = orderId)
                }
            }
        }
        viewModelScope.launch {
            // Block notifications for other orders are ignored. Only the shown order is switched
            // to the blocked view.
            orderBlockNotifier.orderIds.collect { orderId ->
                if (_uiState.value.order?.id == orderId) {
                    showModeratorBlockedOrder()
                }
            }
        }
    }

    /**
     * Reloads the order and, when allowed, its offers, then starts the chat. Calls may overlap:
     * each one cancels the previous load job, and the generation check drops results that come
     * back after a newer call. Switching to a different id first tears down the old conversation
     * and resets all state except `currentUserId`.
     */
    fun load(orderId: String) {
        val generation = ++loadGeneration
        if (loadedOrderId != orderId) {
            // The old conversation must be hidden and unsubscribed before the state reset, since
            // the reset drops `conversationId` and the id could not be found afterwards.
            _uiState.value.conversationId?.let {
                chatUnreadManager.setConversationVisible(it, false)
                webSocketManager.unsubscribeConversation(it, subscriptionOwner)
            }
            chatJob?.cancel()
            conversationLookupJob?.cancel()
            offerQuotesJob?.cancel()
            offerQuotesKey = null
            // Replaces the whole state with a fresh one. Offers, messages, quotes and flags of the
            // previous order cannot leak into the new one.
            _uiState.value = OrderDetailsUiState(currentUserId = _uiState.value.currentUserId)
            loadedOrderId = orderId
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Read after any reset. On a switch to another order this is null, so the cancellation
            // check below cannot fire for the first load of an order.
            val previousOrder = _uiState.value.order
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                isOffersLoading = true,
                offersError = null,
                error = null,
            )
            // `repository.get` can suspend long enough for another `load` to start, hence the
            // generation checks after this and after the role and offers requests.
            val orderResult = repository.get(orderId)
            // A newer load() has started; drop this result.
            if (generation != loadGeneration) return@launch
            val activeRole = sessionManager.activeRole.first()
            // Offers are only requested for a customer on an order whose status, compared in
            // lowercase, is not completed, disputed or blocked. In every other case an empty
            // success is used, so non-customers end up with an empty offers list.
            val offersResult = if (activeRole == UserRole.CUSTOMER && orderResult is ApiResult.Success && orderResult.data.status.lowercase() !in setOf("completed", "disputed", "blocked")) {
                offersRepository.list(orderId)
            } else {
                ApiResult.Success(emptyList())
            }
            if (generation != loadGeneration) return@launch
            when (orderResult) {
                is ApiResult.Success -> {
                    // Aligns the shared unread-offer counter with the count reported by the server
                    // for this order.
                    unreadOfferManager.sync(orderResult.data.id, orderResult.data.unread_offers_count)
                    // The server flag or the locally remembered set of orders with a sent offer.
                    // Either one is enough, so an offer stays marked as sent even when the server
                    // reply lags.
                    val hasLocalSentOffer = orderResult.data.has_sent_offer || sessionManager.sentOfferOrderIds.first().contains(orderId)
                    val offersError = (offersResult as? ApiResult.Failure)?.let { it.error.toUserMessage() }
                    // On an offers failure the offers already shown are kept, and only
                    // `offersError` reports the problem.
                    val loadedOffers = (offersResult as? ApiResult.Success)?.data ?: _uiState.value.offers
                    val previousOfferIds = _uiState.value.offers.map { it.id }.toSet()
                    val loadedOfferIds = loadedOffers.map { it.id }.toSet()
                    // New offers are pending or created offers whose ids were not shown before.
                    // Example: shown ids {1, 2}, loaded pending offers {2, 3} gives {3}. Right
                    // after an order switch the shown set is empty, so every pending or created
                    // offer counts as new.
                    val incomingOfferIds = loadedOffers
                        .asSequence()
                        .filter { it.status.lowercase() in setOf("pending", "created") }
                        .map { it.id }
                        .filterNot(previousOfferIds::contains)
                        .toSet()
                    // True only for a non-customer, on a reload of the same order, when the status
                    // moves from anything else to cancelled or canceled (either spelling, in
                    // lowercase).
                    val statusChangedToCancelled = activeRole != UserRole.CUSTOMER &&
                        previousOrder?.id == orderId &&
                        previousOrder.status.lowercase() !in setOf("cancelled", "canceled") &&
                        orderResult.data.status.lowercase() in setOf("cancelled", "canceled")
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        order = orderResult.data,
                        offers = loadedOffers,
                        newOfferIds = _uiState.value.newOfferIds.intersect(loadedOfferIds) + incomingOfferIds,
                        isOffersLoading = false,
                        offersError = offersError,
                        hasSentOffer = hasLocalSentOffer,
                        customerCancelledOrderId = if (statusChangedToCancelled) orderId else null,
                    )
                    // The chat exists only once the order has an assignment, and a blocked order
                    // (any letter case) gets no chat.
                    if (orderResult.data.assignment != null && !orderResult.data.status.equals("blocked", ignoreCase = true)) {
                        loadChat(orderId)
                    }
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isOffersLoading = false,
                    error = orderResult.error.toUserMessage(),
                )
            }
        }
    }

    /**
     * Debounces reloads. Calls within 250 ms cancel the pending one, so a burst of triggers ends
     * in a single `load` of the last given id.
     */
    internal fun scheduleOffersRefresh(orderId: String) {
        offersRefreshJob?.cancel()
        offersRefreshJob = viewModelScope.launch {
            delay(250)
            load(orderId)
        }
    }

    /**
     * The flag is stored even when no conversation is known yet. `loadChat` applies it once the
     * conversation is found.
     */
    fun setChatVisible(visible: Boolean) {
        chatVisible = visible
        _uiState.value.conversationId?.let { conversationId ->
            chatUnreadManager.setConversationVisible(conversationId, visible)
            if (visible) markChatRead(conversationId)
        }
    }

    /**
     * Shows the order as blocked without a server round trip. The status of the local copy is set
     * to "blocked", and offers, new-offer marks, the conversation id and messages are cleared. If
     * no order is loaded, `order` stays null.
     */
    internal fun showModeratorBlockedOrder() {
        val currentOrder = _uiState.value.order
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            isMutating = false,
            order = currentOrder?.copy(status = "blocked"),
            offers = emptyList(),
            newOfferIds = emptySet(),
            conversationId = null,
            messages = emptyList(),
            isChatLoading = false,
            isSendingMessage = false,
            error = null,
        )
    }

    /**
     * Each order transition goes through `mutate`, which allows one mutation at a time and stores
     * the order returned by the server.
     */
    fun publish(orderId: String) = mutate { repository.publish(orderId) }

    fun start(orderId: String) = mutate { repository.start(orderId) }

    fun requestCompletion(orderId: String) = mutate { repository.requestCompletion(orderId) }

    fun complete(orderId: String) = mutate { repository.complete(orderId) }

    /**
     * Sends a completion complaint only for the loaded order. That order must have status exactly
     * "completed" and no complaint yet, and the description must be non-blank after trimming. A
     * second call while one is submitting is ignored.
     */
    fun submitCompletionComplaint(orderId: String, description: String) {
        val currentOrder = _uiState.value.order ?: return
        if (_uiState.value.isCompletionComplaintSubmitting || currentOrder.id != orderId) return
        if (currentOrder.status != "completed" || currentOrder.completion_complaint != null) return
        val trimmedDescription = description.trim()
        if (trimmedDescription.isBlank()) return
        viewModelScope.launch {
            val role = sessionManager.activeRole.first()
            // The role check needs a suspend read, so it runs inside the coroutine. Non-executors
            // leave without touching the state.
            if (role != UserRole.EXECUTOR) return@launch
            _uiState.value = _uiState.value.copy(isCompletionComplaintSubmitting = true, completionComplaintError = null)
            when (val result = repository.createCompletionComplaint(orderId, trimmedDescription)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    isCompletionComplaintSubmitting = false,
                    order = requireNotNull(_uiState.value.order).copy(completion_complaint = result.data),
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isCompletionComplaintSubmitting = false,
                    completionComplaintError = result.error.toUserMessage(),
                )
            }
        }
    }

    /**
     * Guards against double submission. The submitting flag is set before the coroutine starts, so
     * a second tap in the same frame is also ignored. A rating outside 1..5 only sets a validation
     * message.
     */
    fun submitReview(assignmentId: Long, rating: Int, comment: String) {
        if (_uiState.value.isReviewSubmitting || _uiState.value.reviewSubmitted) return
        if (rating !in 1..5) {
            _uiState.value = _uiState.value.copy(reviewError = "Выберите оценку от 1 до 5.")
            return
        }
        _uiState.value = _uiState.value.copy(isReviewSubmitting = true, reviewError = null)
        viewModelScope.launch {
            val assignment = _uiState.value.order?.assignment
            val role = sessionManager.activeRole.first()
            // A customer checks `customer_review_submitted`; every other role checks
            // `executor_review_submitted`. Without an assignment, the review is treated as not yet
            // submitted.
            val reviewSubmitted = assignment != null && when (role) {
                UserRole.CUSTOMER -> assignment.customer_review_submitted
                else -> assignment.executor_review_submitted
            }
            // Already submitted on the server. The state is marked submitted without calling
            // `reviewsRepository.create`.
            if (reviewSubmitted) {
                _uiState.value = _uiState.value.copy(isReviewSubmitting = false, reviewSubmitted = true)
                return@launch
            }
            when (val result = reviewsRepository.create(assignmentId, rating, comment)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    isReviewSubmitting = false,
                    reviewSubmitted = true,
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isReviewSubmitting = false,
                    reviewError = result.error.toUserMessage(),
                )
            }
        }
    }

    fun cancel(orderId: String) = mutate { repository.cancel(orderId, reason = null) }

    /**
     * Deletion is only allowed for the loaded order, with exact status "cancelled" or "expired",
     * and not during another mutation. On success the order is cleared and `deletedOrderId` is set
     * in its place.
     */
    fun delete(orderId: String) {
        val order = _uiState.value.order ?: return
        if (_uiState.value.isMutating || order.id != orderId || order.status !in setOf("cancelled", "expired")) return
        _uiState.value = _uiState.value.copy(isMutating = true, error = null)
        viewModelScope.launch {
            when (val result = repository.delete(orderId)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    isMutating = false,
                    order = null,
                    offers = emptyList(),
                    deletedOrderId = orderId,
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isMutating = false,
                    error = result.error.toUserMessage(),
                )
            }
        }
    }

    /**
     * Accepts the offer, then refetches the order so the assignment created by acceptance is
     * shown. If the refetch fails, the offer stays accepted on the server but the state only shows
     * the refetch error.
     */
    fun acceptOffer(orderId: String, offerId: Long) {
        if (_uiState.value.isMutating) return
        _uiState.value = _uiState.value.copy(isMutating = true, error = null)
        viewModelScope.launch {
            when (val result = offersRepository.accept(offerId)) {
                is ApiResult.Success -> {
                    when (val orderResult = repository.get(orderId)) {
                        is ApiResult.Success -> showAcceptedOrder(orderResult.data)
                        is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                            isMutating = false,
                            error = orderResult.error.toUserMessage(),
                        )
                    }
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isMutating = false,
                    error = result.error.toUserMessage(),
                )
            }
        }
    }

    /**
     * On success the offer is only updated locally to status "rejected" and loses its new-mark; no
     * reload follows.
     */
    fun rejectOffer(offerId: Long) {
        if (_uiState.value.isMutating) return
        _uiState.value = _uiState.value.copy(isMutating = true, error = null)
        viewModelScope.launch {
            when (val result = offersRepository.reject(offerId)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    isMutating = false,
                    offers = _uiState.value.offers.map { if (it.id == offerId) it.copy(status = "rejected") else it },
                    newOfferIds = _uiState.value.newOfferIds - offerId,
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isMutating = false,
                    error = result.error.toUserMessage(),
                )
            }
        }
    }

    /**
     * Marks offers as seen in three places: the shared unread counter, the server (in its own
     * coroutine, result ignored), and the local new-marks. A reload follows after the 250 ms
     * debounce. With no order loaded, only the local marks are cleared.
     */
    fun markOffersSeen() {
        val orderId = _uiState.value.order?.id
        if (orderId != null) {
            unreadOfferManager.markSeen(orderId)
            viewModelScope.launch { offersRepository.markRead(orderId) }
            scheduleOffersRefresh(orderId)
        }
        if (_uiState.value.newOfferIds.isNotEmpty()) {
            _uiState.value = _uiState.value.copy(newOfferIds = emptySet())
        }
    }

    /**
     * Clears the one-shot cancellation signal. No write happens when it is already null.
     */
    fun consumeCustomerCancellation() {
        if (_uiState.value.customerCancelledOrderId != null) {
            _uiState.value = _uiState.value.copy(customerCancelledOrderId = null)
        }
    }

    /**
     * Clears the one-shot rejection signal set by the notifier collector in `init`. No write
     * happens when it is already null.
     */
    fun consumeOfferRejection() {
        if (_uiState.value.rejectedOfferOrderId != null) {
            _uiState.value = _uiState.value.copy(rejectedOfferOrderId = null)
        }
    }

    /**
     * Checks that the balance covers the commission before creating an offer. A failed quote is
     * not fatal, but a failed balance read aborts the send. Non-positive amounts and calls during
     * another mutation are ignored.
     */
    fun sendOffer(orderId: String, amountMinor: Long) {
        if (_uiState.value.isMutating || amountMinor <= 0L) return
        _uiState.value = _uiState.value.copy(isMutating = true, error = null)
        viewModelScope.launch {
            val customerCommission = when (val quote = offersRepository.quote(orderId, amountMinor)) {
                is ApiResult.Success -> quote.data.commission_minor
                is ApiResult.Failure -> null
            }
            val balance = when (val result = walletRepository.balanceMinor()) {
                is ApiResult.Success -> result.data
                is ApiResult.Failure -> {
                    _uiState.value = _uiState.value.copy(
                        isMutating = false,
                        error = "Не удалось проверить баланс. Попробуйте ещё раз.",
                    )
                    return@launch
                }
            }
            // Without a quote, any positive balance is required.
            val requiredCommission = customerCommission ?: 1L
            // Example: a quoted commission of 5000 with a balance of 4000 blocks the offer, and
            // the message shows the formatted commission. With no quote, a balance of 0 blocks and
            // any balance of 1 or more passes.
            if (balance < requiredCommission) {
                val message = if (customerCommission == null) {
                    "Нельзя оставить отклик: на балансе недостаточно средств для комиссии. Пополните баланс и попробуйте снова."
                } else {
                    "Нельзя оставить отклик: на балансе недостаточно средств для комиссии ${customerCommission.formatMinorMoney()}. Пополните баланс и попробуйте снова."
                }
                _uiState.value = _uiState.value.copy(isMutating = false, error = message)
                return@launch
            }
            // The currency is fixed to RUB and the amount goes through as given, in minor units.
            when (val result = offersRepository.create(orderId, OfferRequest(amount_minor = amountMinor, currency = "RUB"))) {
                is ApiResult.Success -> {
                    // Remembers the sent offer in the session, so `load` still reports it through
                    // `sentOfferOrderIds` even if the server flag is not yet set.
                    sessionManager.markOfferSent(orderId)
                    _uiState.value = _uiState.value.copy(
                        isMutating = false,
                        hasSentOffer = true,
                    )
                    load(orderId)
                }
                is ApiResult.Failure -> {
                    // The offer may have been stored despite the error; check the order on the server.
                    val refreshedOrder = repository.get(orderId)
                    // Recovers only when no sent offer is known locally yet and the refetched
                    // order reports `has_sent_offer`. Otherwise the create error is shown.
                    if (!_uiState.value.hasSentOffer && refreshedOrder is ApiResult.Success && refreshedOrder.data.has_sent_offer) {
                        sessionManager.markOfferSent(orderId)
                        _uiState.value = _uiState.value.copy(
                            isMutating = false,
                            hasSentOffer = true,
                            error = null,
                        )
                        load(orderId)
                    } else {
                        _uiState.value = _uiState.value.copy(
                            isMutating = false,
                            error = result.error.toUserMessage(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches commission quotes for the base amount and 75% and 125% of it. Integer division
     * truncates, and zero or repeated amounts are dropped. Example: 1000 gives 1000, 750, 1250,
     * while 1 gives 1, 0, 1, which becomes just [1].
     */
    fun loadOfferQuotes(orderId: String, baseAmountMinor: Long) {
        if (baseAmountMinor <= 0L) return
        val key = orderId to baseAmountMinor
        val amounts = listOf(baseAmountMinor, 75L * baseAmountMinor / 100L, baseAmountMinor * 125L / 100L)
            .filter { it > 0L }
            .distinct()
        // Same order and base as last time, and every amount already cached: nothing to fetch.
        if (offerQuotesKey == key && _uiState.value.offerQuotes.keys.containsAll(amounts)) return
        offerQuotesKey = key
        offerQuotesJob?.cancel()
        offerQuotesJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(areOfferQuotesLoading = true, offerQuotesError = null)
            val quotes = linkedMapOf<Long, OfferQuoteDto>()
            var quoteError: String? = null
            // Quotes are fetched one after another. Failed amounts are left out of the map, and
            // only the first error message is kept.
            amounts.forEach { amount ->
                when (val result = offersRepository.quote(orderId, amount)) {
                    is ApiResult.Success -> quotes[amount] = result.data
                    is ApiResult.Failure -> if (quoteError == null) quoteError = result.error.toUserMessage()
                }
            }
            // The order changed while quoting, so these quotes would belong to another order and
            // are dropped.
            if (loadedOrderId != orderId) return@launch
            _uiState.value = _uiState.value.copy(
                areOfferQuotesLoading = false,
                offerQuotes = quotes,
                offerQuotesError = quoteError,
            )
        }
    }

    /**
     * Sends trimmed, non-blank text to the known conversation, one message at a time. `onSent`
     * runs only on success, and `isSendingMessage` is reset whatever the outcome.
     */
    fun sendMessage(body: String, onSent: () -> Unit = {}) {
        if (_uiState.value.isSendingMessage) return
        val conversationId = _uiState.value.conversationId ?: return
        val text = body.trim()
        if (text.isBlank()) return
        _uiState.value = _uiState.value.copy(isSendingMessage = true, error = null)
        viewModelScope.launch {
            when (val result = conversationsRepository.send(conversationId, text)) {
                is ApiResult.Success -> {
                    // The returned message is shown at once. The refresh then merges in any
                    // messages the server has that are not yet shown.
                    appendMessage(result.data)
                    refreshChat(conversationId)
                    onSent()
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(error = result.error.toUserMessage())
            }
            _uiState.value = _uiState.value.copy(isSendingMessage = false)
        }
    }

    /**
     * With a known conversation this only refreshes messages. Otherwise it looks up the order's
     * conversation once, ignoring further calls while a lookup is active.
     */
    private fun loadChat(orderId: String) {
        _uiState.value.conversationId?.let { conversationId ->
            refreshChat(conversationId)
            return
        }
        if (conversationLookupJob?.isActive == true) return
        conversationLookupJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isChatLoading = true)
            when (val result = conversationsRepository.findByOrder(orderId)) {
                is ApiResult.Success -> {
                    // The user switched orders during the lookup. This conversation must not be
                    // attached to the new order's state or subscribed.
                    if (loadedOrderId != orderId) return@launch
                    // The order has no conversation yet. Loading stops and the chat stays empty.
                    val conversation = result.data ?: run {
                        _uiState.value = _uiState.value.copy(isChatLoading = false)
                        return@launch
                    }
                    _uiState.value = _uiState.value.copy(conversationId = conversation.id)
                    // Subscribed under this instance's owner token. The unsubscribes in `load` and
                    // `onCleared` use the same token.
                    webSocketManager.subscribeConversation(conversation.id, subscriptionOwner)
                    chatUnreadManager.setConversationVisible(conversation.id, chatVisible)
                    if (chatVisible) markChatRead(conversation.id)
                    refreshChat(conversation.id)
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(isChatLoading = false)
            }
        }
    }

    /**
     * Offers and new-marks are cleared because the order is now assigned, and the chat is started
     * for it.
     */
    private fun showAcceptedOrder(order: OrderDto) {
        _uiState.value = _uiState.value.copy(
            isMutating = false,
            order = order,
            offers = emptyList(),
            newOfferIds = emptySet(),
            isOffersLoading = false,
        )
        loadChat(order.id)
    }

    /**
     * Replaces any running refresh. Server messages come first in the merge, so for a shared id
     * `distinctBy` keeps the server copy, while messages known only locally are kept too.
     */
    internal fun refreshChat(conversationId: Long) {
        chatJob?.cancel()
        chatJob = viewModelScope.launch {
            when (val result = conversationsRepository.messages(conversationId)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    conversationId = conversationId,
                    messages = (result.data + _uiState.value.messages)
                        .distinctBy { it.id }
                        .sortedWith(RefreshChatIdComparator()),
                    isChatLoading = false,
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(isChatLoading = false)
            }
        }
    }

    /**
     * Ignores events for any other conversation. With no known current user, every message counts
     * as from others.
     */
    internal fun appendRealtimeMessage(message: MessageCreatedEvent) {
        if (_uiState.value.conversationId != message.conversation_id) return
        val isFromOthers = _uiState.value.currentUserId?.let { it != message.sender_id } ?: true
        // Checked before appending, since `appendMessage` would make every event look already
        // known. The sound plays only once per message id.
        val isNewMessage = _uiState.value.messages.none { it.id == message.id }
        appendMessage(
            MessageV1Dto(
                id = message.id,
                conversation_id = message.conversation_id,
                sender_id = message.sender_id,
                body = message.body,
                read_at = message.read_at,
                created_at = message.created_at,
            ),
        )
        if (isFromOthers && isNewMessage && notificationVisibilityTracker.isChatOpen) {
            chatMessageSound.play()
        }
        // Runs even for a duplicate event, so an open chat keeps the conversation marked read.
        if (isFromOthers && chatVisible) markChatRead(message.conversation_id)
    }

    /**
     * Drops messages whose id is already present, so a message both returned by `send` and pushed
     * over the socket appears once.
     */
    private fun appendMessage(message: MessageV1Dto) {
        val state = _uiState.value
        if (state.messages.any { it.id == message.id }) return
        _uiState.value = state.copy(messages = (state.messages + message).sortedWith(AppendMessageIdComparator()))
    }

    /**
     * The local unread count is cleared first; the server call runs in its own coroutine and its
     * result is ignored.
     */
    private fun markChatRead(conversationId: Long) {
        chatUnreadManager.clearConversation(conversationId)
        viewModelScope.launch { conversationsRepository.markRead(conversationId) }
    }

    /**
     * Shared runner for order transitions, with one mutation in flight at a time. The busy flag is
     * set before launching, and on success the order in state is replaced by the one the server
     * returns.
     */
    private fun mutate(action: suspend () -> ApiResult<OrderDto>) {
        if (_uiState.value.isMutating) return
        _uiState.value = _uiState.value.copy(isMutating = true, error = null)
        viewModelScope.launch {
            _uiState.value = when (val result = action()) {
                is ApiResult.Success -> _uiState.value.copy(
                    isLoading = false,
                    isMutating = false,
                    order = result.data,
                )
                is ApiResult.Failure -> _uiState.value.copy(isMutating = false, error = result.error.toUserMessage())
            }
        }
    }

    /**
     * The collectors and jobs in `viewModelScope` are cancelled by the framework. What remains is
     * hiding the conversation from the unread tracker and releasing its socket subscription under
     * this owner token.
     */
    override fun onCleared() {
        offerQuotesJob?.cancel()
        _uiState.value.conversationId?.let {
            chatUnreadManager.setConversationVisible(it, false)
            webSocketManager.unsubscribeConversation(it, subscriptionOwner)
        }
        super.onCleared()
    }

    internal companion object {
        /**
         * Offer statuses "rejected" and "declined", both lowercase.
         */
        val REJECTED_OFFER_STATUSES = setOf("rejected", "declined")
    }
}
