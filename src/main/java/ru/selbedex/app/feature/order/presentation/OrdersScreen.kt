package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.designsystem.component.common.EmptyScreen
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.PaginationFooter
import ru.selbedex.app.designsystem.component.common.VeLoading
import ru.selbedex.app.feature.order.data.dto.OrderDto

/**
 * My orders (customer) or my tasks (executor). A customer picks a status filter from the chips; an
 * executor sees every task. [completedOnly] shows completed ones alone, without chips.
 * [deletedOrderId] is the details screen's one-shot result: that order leaves the list without a
 * reload.
 */
@Composable
fun OrdersScreen(
    onOrderClick: (String) -> Unit,
    deletedOrderId: String? = null,
    completedOnly: Boolean = false,
    viewModel: OrdersViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val role by viewModel.activeRole.collectAsStateWithLifecycle(initialValue = null)
    val unreadMessagesByOrder by viewModel.unreadMessagesByOrder.collectAsStateWithLifecycle()
    val unreadOffersByOrder by viewModel.unreadOffersByOrder.collectAsStateWithLifecycle()
    // The chip choice is saveable, so it survives configuration changes.
    val selectedFilter = rememberSaveable { mutableStateOf(CustomerOrderFilter.ALL) }

    // Keyed on the id, so each deleted order is removed once, not on every recomposition.
    LaunchedEffect(deletedOrderId) {
        viewModel.removeDeletedOrder(deletedOrderId)
    }

    // No role yet means customer, as the view model loads it.
    val isCustomer = role != UserRole.EXECUTOR
    // completedOnly overrides the chips, and an executor always gets ALL.
    val filter = when {
        completedOnly -> CustomerOrderFilter.COMPLETED
        isCustomer -> selectedCustomerFilter(selectedFilter)
        else -> CustomerOrderFilter.ALL
    }
    // Filtering runs over the pages loaded so far, not on the server.
    val orders = state.orders.filter { filter.shows(it) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = when {
                // The completedOnly titles are checked first, so they win over the plain ones.
                completedOnly && isCustomer -> "Выполненные заказы"
                completedOnly -> "Выполненные задания"
                isCustomer -> "Мои заказы"
                else -> "Мои задания"
            },
            style = MaterialTheme.typography.headlineLarge,
        )
        // Chips show only when the filter can be chosen; elsewhere the filter is fixed.
        if (isCustomer && !completedOnly) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(CustomerOrderFilter.entries) { item ->
                    val onClick = remember(selectedFilter, item) { CustomerFilterClick(item, selectedFilter) }
                    FilterChip(
                        selected = selectedCustomerFilter(selectedFilter) == item,
                        onClick = onClick,
                        label = { Text(item.label) },
                    )
                }
            }
        }
        when {
            // Progress and a failed first load take the whole screen; later pages report in the
            // footer.
            state.isLoading && state.orders.isEmpty() -> VeLoading(fullScreen = true)
            // Retry runs the first load again.
            state.error != null && state.orders.isEmpty() -> ErrorScreen(state.error.orEmpty(), viewModel::load)
            else -> LazyColumn(
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The empty message sits inside the list so the pagination footer below still
                // shows. It gets a subtitle only under a chosen section.
                if (orders.isEmpty()) {
                    item {
                        EmptyScreen(
                            title = if (isCustomer) "Заказов нет" else "Заданий нет",
                            subtitle = if (filter == CustomerOrderFilter.ALL) null else "В этом разделе пока пусто.",
                        )
                    }
                }
                // Keys by order id keep each card's state with its order when orders are removed
                // or added.
                items(orders, key = { it.id }) { order ->
                    val hasUnreadChat = order.supportsUnreadChatIndicator() &&
                        unreadMessagesByOrder[order.id].orZero() > 0
                    if (isCustomer) {
                        val onClick = remember(onOrderClick, order) { CustomerOrderClick(onOrderClick, order) }
                        CompactOrderCard(
                            order = order,
                            showOffers = true,
                            hasUnreadMessages = hasUnreadChat,
                            hasUnreadOffers = unreadOffersByOrder[order.id].orZero() > 0,
                            onClick = onClick,
                        )
                    } else {
                        val onClick = remember(onOrderClick, order) { ExecutorOrderClick(onOrderClick, order) }
                        CompactOrderCard(
                            order = order,
                            showOffers = false,
                            hasUnreadMessages = hasUnreadChat,
                            onClick = onClick,
                        )
                    }
                }
                // Stays in the list even when the filter hides every loaded order, so the next
                // pages still load.
                item { PaginationFooter(viewModel.pager) }
            }
        }
    }
}

/**
 * Whether this filter lists the order. A published order past its open_until counts as expired
 * before the server says so; blocked orders show under "Все" only.
 */
internal fun CustomerOrderFilter.shows(order: OrderDto): Boolean {
    // Statuses are compared in lower case, so their case doesn't matter.
    val status = order.status.lowercase()
    return when (this) {
        CustomerOrderFilter.ALL -> true
        CustomerOrderFilter.DRAFT -> status == "draft"
        // A published order past open_until moves from ACTIVE to EXPIRED, so it lists under
        // exactly one of the two.
        CustomerOrderFilter.ACTIVE -> status in ACTIVE_STATUSES && !(status == "published" && order.hasExpiredOpenUntil())
        CustomerOrderFilter.COMPLETED -> status == "completed"
        // Both spellings of cancelled are accepted.
        CustomerOrderFilter.CANCELLED -> status == "cancelled" || status == "canceled"
        CustomerOrderFilter.EXPIRED -> status == "expired" || (status == "published" && order.hasExpiredOpenUntil())
    }
}

// The statuses between publishing and the end of the work, as the order card highlights them.
private val ACTIVE_STATUSES = setOf(
    "published",
    "assigned",
    "in_progress",
    "awaiting_completion",
    "completion_requested",
    "disputed",
)

/** The filter chosen on the chips. */
internal fun selectedCustomerFilter(selectedFilter: MutableState<CustomerOrderFilter>): CustomerOrderFilter =
    selectedFilter.value

/** Chooses [filter] on the chips. */
internal fun selectCustomerFilter(selectedFilter: MutableState<CustomerOrderFilter>, filter: CustomerOrderFilter) {
    // Writing the state recomposes both the chips and the list.
    selectedFilter.value = filter
}

/** An unread count that is missing counts as none. */
internal fun Int?.orZero(): Int = this ?: 0
