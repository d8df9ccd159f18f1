package ru.selbedex.app.feature.order.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.PageLoader
import ru.selbedex.app.core.realtime.RealtimeEvent
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.data.repository.OrdersRepository

/**
 * Order list for the active role, refreshed on role changes, socket reconnects and order updates.
 */
@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val repository: OrdersRepository,
    private val sessionManager: SessionManager,
    webSocketManager: WebSocketManager,
    chatUnreadManager: ChatUnreadManager,
    private val unreadOfferManager: UnreadOfferManager,
) : ViewModel() {
    /**
     * Starts as loading so the first frame shows progress before the initial fetch publishes.
     */
    private val _uiState = MutableStateFlow(OrdersUiState(isLoading = true))
    val uiState: StateFlow<OrdersUiState> = _uiState.asStateFlow()
    val activeRole = sessionManager.activeRole
    val unreadMessagesByOrder: StateFlow<Map<String, Int>> = chatUnreadManager.unreadByOrder
    val unreadOffersByOrder: StateFlow<Map<String, Int>> = unreadOfferManager.unreadByOrder

    /**
     * Items are keyed by order id, which removeByKey relies on to drop a single order.
     */
    val pager = PageLoader(
        scope = viewModelScope,
        key = { it.id },
        // Own orders for the current role; no role yet means customer
        request = { page -> repository.page(page, "mine", (sessionManager.activeRole.first() ?: UserRole.CUSTOMER).apiValue) },
        onChanged = { s ->
            s.items.forEach { order ->
                unreadOfferManager.sync(orderId = order.id, unreadCount = order.unread_offers_count)
            }
            _uiState.value = OrdersUiState(isLoading = s.loading, orders = s.items, error = s.error)
        },
    )

    /**
     * Both collectors live as long as viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            // The first role emission triggers the initial load; distinctUntilChanged skips
            // reloads when the same role is emitted again.
            sessionManager.activeRole.distinctUntilChanged().collect { load() }
        }
        viewModelScope.launch {
            // A reconnect may have missed updates, so the whole list is refetched instead of
            // patched.
            webSocketManager.events.collect { event ->
                when (event) {
                    is RealtimeEvent.Reconnected,
                    is RealtimeEvent.OrderUpdated -> load()
                    else -> Unit
                }
            }
        }
    }

    fun load() {
        pager.refresh()
    }

    /**
     * A null id is ignored, so callers can pass an optional result directly.
     */
    fun removeDeletedOrder(orderId: String?) {
        if (orderId != null) pager.removeByKey(orderId)
    }
}
