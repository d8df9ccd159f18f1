package ru.selbedex.app.feature.dashboard.presentation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.Locale
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.core.extensions.toComposeColor
import ru.selbedex.app.core.update.APK_DOWNLOAD_URL
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.common.VeLoading
import ru.selbedex.app.designsystem.theme.VeDimens
import ru.selbedex.app.feature.dashboard.data.DashboardBannerDto
import ru.selbedex.app.feature.dashboard.data.DashboardDto
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.presentation.CompactOrderStatus

/**
 * Home: the active role's counts, rating and balance, its current orders, the server's notices and
 * the app update notice. The summary is loaded again on every resume, so it is current after the
 * user comes back from an order or switches role in the profile.
 */
@Composable
fun DashboardScreen(
    onOrderClick: (String) -> Unit,
    onOrders: () -> Unit,
    onCompletedOrders: () -> Unit,
    onReviews: () -> Unit,
    onNotifications: () -> Unit,
    viewModel: DashboardViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val notice by viewModel.updateNotice.collectAsStateWithLifecycle()
    val unreadOffers by viewModel.unreadOffersByOrder.collectAsStateWithLifecycle()
    var showUpdateDetails by remember { mutableStateOf(false) }
    LifecycleResumeEffect(Unit) {
        viewModel.refresh()
        onPauseOrDispose {}
    }

    val dashboard = state.dashboard
    when {
        dashboard == null && state.isLoading -> VeLoading(fullScreen = true)
        dashboard == null -> ErrorScreen(state.error ?: "Не удалось загрузить главную.", viewModel::refresh)
        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(VeDimens.Space16),
            verticalArrangement = Arrangement.spacedBy(VeDimens.Space12),
        ) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Главная", modifier = Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
                    IconButton(onClick = onNotifications) {
                        Icon(painterResource(VeIcons.bell), contentDescription = "Уведомления")
                    }
                }
            }
            notice?.let { update ->
                item {
                    UpdateNoticeCard(update.versionName, { showUpdateDetails = true }, viewModel::dismissUpdate)
                }
            }
            state.error?.let { item { VeErrorMessage(it) } }
            items(dashboard.system_notifications.filter { it.is_active } + dashboard.banners.filter { it.is_active }) { banner ->
                BannerCard(banner)
            }
            item { DashboardStats(dashboard, onOrders, onCompletedOrders, onReviews) }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        if (dashboard.isExecutor) "Текущие задания" else "Текущие заказы",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleLarge,
                    )
                    TextButton(onClick = onOrders) { Text("Все") }
                }
            }
            if (dashboard.orders.isEmpty()) {
                item {
                    VeCard(modifier = Modifier.fillMaxWidth()) {
                        if (dashboard.isExecutor) TasksEmptyState() else OrdersEmptyState()
                    }
                }
            }
            items(dashboard.orders, key = { it.id }) { order ->
                DashboardOrderCard(order, unreadOffers[order.id] ?: 0) { onOrderClick(order.id) }
            }
        }
    }

    if (showUpdateDetails) {
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = { showUpdateDetails = false },
            icon = InfoIconUpdate,
            title = UpdateAppTitle,
            text = UpdateAppDescription,
            confirmButton = {
                TextButton(
                    onClick = {
                        showUpdateDetails = false
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(APK_DOWNLOAD_URL)))
                    },
                    content = DownloadApkButtonText,
                )
            },
            dismissButton = { TextButton(onClick = { showUpdateDetails = false }, content = CloseButtonText) },
        )
    }
}

private val DashboardDto.isExecutor: Boolean get() = role == "executor"

@Composable
private fun UpdateNoticeCard(versionName: String, onDetails: () -> Unit, onDismiss: () -> Unit) {
    VeCard(modifier = Modifier.fillMaxWidth(), containerColor = MaterialTheme.colorScheme.primaryContainer) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(VeDimens.Space12)) {
            InfoIconLarge()
            Column(modifier = Modifier.weight(1f)) {
                Text("Доступна новая версия", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Text("Версия $versionName", style = MaterialTheme.typography.bodyMedium)
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss, content = DismissButtonText)
            TextButton(onClick = onDetails, content = DetailsButtonText)
        }
    }
}

@Composable
private fun BannerCard(banner: DashboardBannerDto) {
    val background = banner.background_color ?: banner.color
    VeCard(
        modifier = Modifier.fillMaxWidth(),
        containerColor = background?.toComposeColor() ?: MaterialTheme.colorScheme.secondaryContainer,
    ) {
        Text(banner.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        (banner.text ?: banner.message ?: banner.body)?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
    }
}

@Composable
private fun DashboardStats(
    dashboard: DashboardDto,
    onOrders: () -> Unit,
    onCompletedOrders: () -> Unit,
    onReviews: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(VeDimens.Space8)) {
        Row(horizontalArrangement = Arrangement.spacedBy(VeDimens.Space8)) {
            StatTile(
                if (dashboard.isExecutor) "Задания" else "Заказы",
                dashboard.orders_count.toString(),
                Modifier.weight(1f),
                onOrders,
            )
            StatTile("Выполнено", dashboard.completed_orders_count.toString(), Modifier.weight(1f), onCompletedOrders)
            StatTile("Рейтинг", String.format(Locale.forLanguageTag("ru-RU"), "%.1f", dashboard.rating), Modifier.weight(1f), onReviews)
        }
        dashboard.balance_minor?.let { balance ->
            Text("Баланс: ${balance.formatMinorMoney(dashboard.currency)}", style = MaterialTheme.typography.titleMedium)
        }
        if (dashboard.unread_offers_count > 0) {
            Text(
                "Новых откликов: ${dashboard.unread_offers_count}",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Composable
private fun StatTile(label: String, value: String, modifier: Modifier, onClick: () -> Unit) {
    VeCard(modifier = modifier.clickable(onClick = onClick), contentPadding = PaddingValues(VeDimens.Space12)) {
        Text(value, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
private fun DashboardOrderCard(order: OrderDto, unreadOffers: Int, onClick: () -> Unit) {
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
        order.budget_amount_minor?.let {
            Text(it.formatMinorMoney(order.currency), style = MaterialTheme.typography.bodyMedium)
        }
        if (unreadOffers > 0) {
            Text("Новые отклики: $unreadOffers", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
        }
    }
}
