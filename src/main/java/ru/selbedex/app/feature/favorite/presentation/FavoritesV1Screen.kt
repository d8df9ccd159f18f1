package ru.selbedex.app.feature.favorite.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.component.common.EmptyScreen
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.PaginationFooter
import ru.selbedex.app.designsystem.component.common.VeLoading
import ru.selbedex.app.designsystem.theme.VeDimens
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.presentation.CompactOrderStatus

/**
 * The favorite orders, page by page; a tap opens the order by its id.
 */
@Composable
fun FavoritesV1Screen(
    onOrderClick: (String) -> Unit,
    viewModel: FavoritesV1ViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    when {
        // Full-screen states only while nothing is listed; later pages report through the footer.
        state.orders.isEmpty() && state.isLoading -> VeLoading(fullScreen = true)
        state.orders.isEmpty() && state.error != null -> ErrorScreen(state.error.orEmpty(), viewModel::load)
        state.orders.isEmpty() -> EmptyScreen(
            title = "Избранное пусто",
            subtitle = "Добавляйте заказы в избранное, чтобы вернуться к ним позже.",
        )
        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(VeDimens.Space16),
            verticalArrangement = Arrangement.spacedBy(VeDimens.Space12),
        ) {
            item { Text("Избранное", style = MaterialTheme.typography.headlineSmall) }
            items(state.orders, key = { it.id }) { order ->
                FavoriteOrderCard(order) { onOrderClick(order.id) }
            }
            item { PaginationFooter(viewModel.pager) }
        }
    }
}

@Composable
private fun FavoriteOrderCard(order: OrderDto, onClick: () -> Unit) {
    VeCard(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(VeDimens.Space8)) {
            Text(
                order.title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            CompactOrderStatus(order.status)
        }
        val details = listOfNotNull(
            order.budget_amount_minor?.formatMinorMoney(order.currency),
            order.city?.name,
        )
        if (details.isNotEmpty()) {
            Text(
                details.joinToString(" · "),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
