/*
 * Holds the wallet screen state: the account list, the selected account's paged ledger entries and
 * the top-up form. loadAccounts fetches accounts and selects the first one. loadEntries records
 * the selected id and then refreshes the pager, whose request reads that id and whose onChanged
 * callback copies loading, items and error into uiState. topUp checks the typed amount, sends it
 * in kopecks and exposes a payment URL, which the screen clears with consumePaymentUrl.
 */
package ru.selbedex.app.feature.wallet.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.selbedex.app.core.extensions.rublesToMinorOrNull
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.PageLoader
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.feature.wallet.data.dto.LedgerEntryDto
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository

@HiltViewModel
class WalletV1ViewModel @Inject constructor(
    private val repository: WalletV1Repository
) : ViewModel() {
    private val _uiState = MutableStateFlow(WalletV1UiState())
    val uiState: StateFlow<WalletV1UiState> = _uiState.asStateFlow()
    /**
     * The request reads selectedAccountId through requireNotNull, so a page may only be requested
     * after an id is set; loadEntries sets it before each refresh.
     */
    val pager = PageLoader(
        viewModelScope,
        key = LedgerEntryDto::id,
        request = { page ->
            repository.entriesPage(requireNotNull(_uiState.value.selectedAccountId), page)
        },
        onChanged = { state ->
            _uiState.value = _uiState.value.copy(
                isLoading = state.loading,
                entries = state.items,
                error = state.error
            )
        }
    )

    init {
        loadAccounts()
    }

    fun loadAccounts() {
        // Resets the pager before the accounts request is launched.
        pager.reset()
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            when (val result = repository.accounts()) {
                is ApiResult.Success -> {
                    val firstAccountId = result.data.firstOrNull()?.id
                    // Builds a fresh state instead of copying, so earlier entries, top-up input
                    // and errors are dropped. isLoading stays true only when an account exists
                    // whose entries are about to load. An empty account list ends loading with
                    // nothing selected.
                    _uiState.value = WalletV1UiState(
                        isLoading = firstAccountId != null,
                        accounts = result.data,
                        selectedAccountId = firstAccountId
                    )
                    if (firstAccountId != null) loadEntries(firstAccountId)
                }
                is ApiResult.Failure -> _uiState.value = WalletV1UiState(
                    isLoading = false,
                    error = result.error.toUserMessage()
                )
            }
        }
    }

    fun refreshBalances() {
        // Does nothing until a load has produced at least one account.
        if (_uiState.value.accounts.isEmpty()) return
        viewModelScope.launch {
            when (val result = repository.accounts()) {
                is ApiResult.Success -> {
                    _uiState.value = _uiState.value.copy(accounts = result.data)
                    // Reloads entries for whichever account is still selected, after the balances
                    // are replaced.
                    _uiState.value.selectedAccountId?.let { loadEntries(it) }
                }
                is ApiResult.Failure -> {
                    // A failed refresh keeps the current accounts and entries and only shows the
                    // error.
                    _uiState.value = _uiState.value.copy(error = result.error.toUserMessage())
                }
            }
        }
    }

    fun loadEntries(accountId: Long) {
        _uiState.value = _uiState.value.copy(selectedAccountId = accountId)
        pager.refresh()
    }

    /**
     * Typing clears the earlier submitted flag and error, so a stale result is not shown next to
     * the new amount.
     */
    fun updateTopUpAmount(value: String) {
        _uiState.value = _uiState.value.copy(
            topUpAmountRubles = value,
            topUpSubmitted = false,
            error = null
        )
    }

    fun consumePaymentUrl() {
        _uiState.value = _uiState.value.copy(
            topUpSubmitted = false,
            paymentUrl = null
        )
    }

    fun topUp() {
        // Ignores repeat taps while a top-up request is in flight.
        if (_uiState.value.isTopUpSubmitting) return
        // Null when the text cannot be parsed. For example, a minor amount of 9_999 fails the
        // range check below, while 10_000 passes.
        val amountMinor = _uiState.value.topUpAmountRubles.rublesToMinorOrNull()
        // Allowed range in kopecks: 100 ₽ to 1 000 000 ₽
        if (amountMinor == null || amountMinor !in 10_000..100_000_000) {
            _uiState.value = _uiState.value.copy(
                error = "Сумма пополнения — от 100 до 1 000 000 ₽. Допускаются два знака после запятой."
            )
            return
        }
        // The flag is set synchronously, before launching, so a second call is rejected by the
        // guard above even before the coroutine starts.
        _uiState.value = _uiState.value.copy(isTopUpSubmitting = true, error = null)
        viewModelScope.launch {
            when (val result = repository.topUp(amountMinor)) {
                is ApiResult.Success -> {
                    // topUpSubmitted and paymentUrl stay set until consumePaymentUrl or
                    // updateTopUpAmount clears them.
                    _uiState.value = _uiState.value.copy(
                        topUpAmountRubles = "",
                        isTopUpSubmitting = false,
                        topUpSubmitted = true,
                        paymentUrl = result.data.payment_url
                    )
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isTopUpSubmitting = false,
                    error = result.error.toUserMessage()
                )
            }
        }
    }
}
