/*
 * Keeps the screen state for the offers on one order and runs the offer actions through the
 * repositories into one state flow. load stores the order id, fetches the offer list and then the
 * order's budget. Realtime offer updates for that same order id call load again, so load has to
 * run first before pushes are picked up. quote, selectPrice and create all use the ruble amount
 * the user entered. isSubmitting guards create and accept against repeated taps, and create checks
 * the fee quote and wallet balance before it posts the offer.
 */
package ru.selbedex.app.feature.offer.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.core.extensions.rublesToMinorOrNull
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.offer.data.repository.OffersRepository
import ru.selbedex.app.feature.order.data.dto.OfferRequest
import ru.selbedex.app.feature.order.data.repository.OrdersRepository
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository

@HiltViewModel
class OffersViewModel
    @Inject
    constructor(
        private val repository: OffersRepository,
        private val ordersRepository: OrdersRepository,
        private val sessionManager: SessionManager,
        private val walletRepository: WalletV1Repository,
        webSocketManager: WebSocketManager,
    ) : ViewModel() {
        // This is the single mutable state, and every write goes through update. Coroutines
        // running at the same time therefore each apply their change to the latest value instead
        // of overwriting each other.
        private val _uiState = MutableStateFlow(OffersUiState())
        val uiState: StateFlow<OffersUiState> = _uiState.asStateFlow()

        init {
            viewModelScope.launch {
                // Copies the session's active role into the state for as long as the view model
                // lives.
                sessionManager.activeRole.collect { role ->
                    _uiState.update { it.copy(role = role) }
                }
            }
            viewModelScope.launch {
                // Only OfferUpdated events whose order_id equals the order id stored in the state
                // cause a reload. Other events, and updates for other orders, are ignored.
                webSocketManager.events.collect { event ->
                    if (event is RealtimeEvent.OfferUpdated) {
                        if (event.offer.offer.order_id == _uiState.value.orderId) {
                            load(event.offer.offer.order_id)
                        }
                    }
                }
            }
        }

        fun load(orderId: String) {
            viewModelScope.launch {
                // The order id is stored and the previous error cleared before the request is
                // made. This lets the realtime filter match this order while the list request is
                // still in flight.
                _uiState.update { it.copy(isLoading = true, orderId = orderId, error = null) }
                when (val result = repository.list(orderId)) {
                    is ApiResult.Success -> _uiState.update { it.copy(isLoading = false, offers = result.data) }
                    is ApiResult.Failure ->
                        _uiState.update {
                            it.copy(isLoading = false, error = result.error.toUserMessage())
                        }
                }
                // The budget is fetched after the list, whether or not the list request succeeded.
                // If this request fails, the previous budgetAmountMinor stays and no error is
                // shown.
                when (val orderResult = ordersRepository.get(orderId)) {
                    is ApiResult.Success ->
                        _uiState.update { it.copy(budgetAmountMinor = orderResult.data.budget_amount_minor) }
                    is ApiResult.Failure -> Unit
                }
            }
        }

        fun updateAmount(value: String) {
            // Any edit drops the old quote, because it was priced for the previous amount, and
            // also clears the error.
            _uiState.update { it.copy(amountRubles = value, quote = null, error = null) }
        }

        /** Подставляет сумму в мелочи в поле ввода в рублях. */
        fun selectPrice(amountMinor: Long) {
            // The scale of 2 turns minor units into rubles with two decimals, for example 150050
            // into "1500.50", the rubles that the field holds.
            updateAmount(BigDecimal.valueOf(amountMinor, 2).toPlainString())
        }

        fun quote(orderId: String) {
            // If rublesToMinorOrNull cannot parse the entered text, quote silently does nothing
            // and shows no error.
            val amount = _uiState.value.amountRubles.rublesToMinorOrNull() ?: return
            viewModelScope.launch {
                when (val result = repository.quote(orderId, amount)) {
                    is ApiResult.Success -> _uiState.update { it.copy(quote = result.data) }
                    is ApiResult.Failure ->
                        _uiState.update {
                            it.copy(error = result.error.toUserMessage())
                        }
                }
            }
        }

        fun create(orderId: String) {
            // Ignores repeated taps while an offer or an acceptance is already being submitted.
            if (_uiState.value.isSubmitting) return
            val amountMinor =
                _uiState.value.amountRubles.rublesToMinorOrNull()
                    ?: run {
                        _uiState.update {
                            it.copy(error = "Укажите положительную сумму в рублях, не более двух знаков после запятой.")
                        }
                        return
                    }
            // Amounts that parse but are zero or negative are rejected with the same message as
            // text that cannot be parsed.
            if (amountMinor <= 0L) {
                _uiState.update {
                    it.copy(error = "Укажите положительную сумму в рублях, не более двух знаков после запятой.")
                }
                return
            }
            // isSubmitting is set synchronously, before the coroutine starts, so a second tap is
            // blocked at once. Every branch below resets it to false.
            _uiState.update { it.copy(isSubmitting = true, error = null) }
            viewModelScope.launch {
                // A failed quote does not stop the submission. The commission becomes null, and
                // the balance check falls back to a minimum of one minor unit.
                val commissionMinor =
                    when (val quoteResult = repository.quote(orderId, amountMinor)) {
                        is ApiResult.Success -> quoteResult.data.commission_minor
                        is ApiResult.Failure -> null
                    }
                when (val balanceResult = walletRepository.balanceMinor()) {
                    is ApiResult.Failure ->
                        _uiState.update {
                            it.copy(
                                isSubmitting = false,
                                error = "Не удалось проверить баланс. Попробуйте ещё раз.",
                            )
                        }
                    is ApiResult.Success -> {
                        val balanceMinor = balanceResult.data
                        // Only the commission is compared with the balance, not the offer amount.
                        // For example, a commission of 5000 with a balance of 4999 is rejected,
                        // while a balance of 5000 passes. Without a quote, any balance of at least
                        // 1 passes.
                        val minimumRequired = commissionMinor ?: 1L
                        if (balanceMinor < minimumRequired) {
                            _uiState.update {
                                it.copy(
                                    isSubmitting = false,
                                    error =
                                        if (commissionMinor != null) {
                                            "Нельзя оставить отклик: на балансе недостаточно средств для комиссии " +
                                                "${commissionMinor.formatMinorMoney()}. " +
                                                "Пополните баланс и попробуйте снова."
                                        } else {
                                            "Нельзя оставить отклик: на балансе недостаточно средств для комиссии. " +
                                                "Пополните баланс и попробуйте снова."
                                        },
                                )
                            }
                            return@launch
                        }
                        // The amount is sent in minor units, and the currency is always RUB.
                        when (val result = repository.create(orderId, OfferRequest(amountMinor, "RUB"))) {
                            is ApiResult.Success ->
                                _uiState.update {
                                    // The new offer is placed at the front of the list, so it
                                    // shows first without a reload. The input field is then
                                    // cleared for the next entry.
                                    it.copy(
                                        isSubmitting = false,
                                        offers = listOf(result.data) + it.offers,
                                        amountRubles = "",
                                    )
                                }
                            is ApiResult.Failure ->
                                _uiState.update {
                                    it.copy(
                                        isSubmitting = false,
                                        error = result.error.toUserMessage(),
                                    )
                                }
                        }
                    }
                }
            }
        }

        fun withdraw(offerId: Long) {
            viewModelScope.launch {
                when (val result = repository.withdraw(offerId)) {
                    is ApiResult.Success -> _uiState.update { it.copy(offers = it.offers.filterNot { item -> item.id == offerId }) }
                    is ApiResult.Failure -> _uiState.update { it.copy(error = result.error.toUserMessage()) }
                }
            }
        }

        fun accept(orderId: String, offerId: Long) {
            if (_uiState.value.isSubmitting) return
            // accept uses the same isSubmitting flag as create, so neither can start while the
            // other is running.
            _uiState.update { it.copy(isSubmitting = true, error = null) }
            viewModelScope.launch {
                // On success, load starts its own coroutine and returns immediately. As a result,
                // isSubmitting is cleared below before the reloaded list arrives.
                when (val result = repository.accept(offerId)) {
                    is ApiResult.Success -> load(orderId)
                    is ApiResult.Failure ->
                        _uiState.update {
                            it.copy(error = result.error.toUserMessage())
                        }
                }
                // Runs after both the success and failure branches and releases the submit guard.
                _uiState.update { it.copy(isSubmitting = false) }
            }
        }
    }
