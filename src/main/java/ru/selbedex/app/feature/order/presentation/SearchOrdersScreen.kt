/*
 * Renders the executor's shift screen. State flows one way, from the view model's uiState into the
 * composables, and user actions go back only through view model methods. On first composition it
 * checks or requests coarse location and passes the result to resolveInitialCity, showing a
 * full-screen loader until initial loading ends. The header, city field, category picker and shift
 * button are all derived from the same state snapshot, and orders are listed with a pager footer
 * only while searching. Helpers draw order cards, the customer row and two timers that update
 * every second: a countdown to closing and the shift duration.
 */
package ru.selbedex.app.feature.order.presentation

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import java.time.Instant
import kotlinx.coroutines.delay
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.core.network.toAvatarUrl
import ru.selbedex.app.core.realtime.RealtimeConnectionState
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.component.common.PaginationFooter
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.common.VeLoading
import ru.selbedex.app.designsystem.theme.VeStatusColors
import ru.selbedex.app.feature.cities.presentation.CityAutocompleteField
import ru.selbedex.app.feature.order.data.dto.OrderCustomerDto
import ru.selbedex.app.feature.order.data.dto.OrderDto

@Composable
fun SearchOrdersScreen(
    onOrderClick: (String) -> Unit,
    viewModel: SearchOrdersViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection pauses below STARTED, and every branch below reads one snapshot
    // of this state per composition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Saved across recreation so that a rotation, which reruns the LaunchedEffect below, does not
    // open the system permission dialog a second time.
    var locationPermissionRequested by rememberSaveable { mutableStateOf(false) }
    // Both granted and denied answers are passed to resolveInitialCity, so the city is resolved
    // either way.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        viewModel.resolveInitialCity(granted)
    }

    // Ask for location only once; if it was already asked and denied, resolve the city without it.
    LaunchedEffect(Unit) {
        // This effect sits above the loading early return, so it is composed and runs while
        // isInitialLoading is true; placed below that return it would not start until loading
        // ended.
        val granted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        // An already granted permission wins even when the flag is false. The flag is set before
        // launching, so a later rerun of this effect falls through to the denied path instead of
        // asking again.
        when {
            granted -> viewModel.resolveInitialCity(true)
            !locationPermissionRequested -> {
                locationPermissionRequested = true
                permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            else -> viewModel.resolveInitialCity(false)
        }
    }

    // Early return from the composable: nothing below is composed during initial loading.
    if (state.isInitialLoading) {
        VeLoading(fullScreen = true)
        return
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // A null shift counts as off line; only the exact status "on_line" turns the badge green
        // and locks the city field.
        val onLine = state.shift?.status == "on_line"
        Row {
            Text(
                text = "Смена",
                style = MaterialTheme.typography.headlineLarge,
                modifier = Modifier.weight(1f),
            )
            Surface(
                shape = RoundedCornerShape(14.dp),
                color = if (onLine) VeStatusColors.successContainer else MaterialTheme.colorScheme.surfaceContainerLow,
                contentColor = if (onLine) VeStatusColors.success else MaterialTheme.colorScheme.onSurfaceVariant,
            ) {
                Text(
                    text = if (onLine) "На линии" else "Не на линии",
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                )
            }
        }

        // Editing is disabled while on line, matching the label that the city stays fixed for the
        // shift.
        CityAutocompleteField(
            value = state.cityQuery,
            cities = state.cities,
            onValueChange = viewModel::setCityQuery,
            onCitySelected = viewModel::selectCity,
            enabled = !onLine,
            label = "Город закреплён на время смены",
        )
        if (state.isCityResolving) {
            Text(
                text = "Определяем город…",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        ShiftCategoryPicker(
            categories = state.categories,
            selectedIds = state.categoryIds,
            allCategories = state.allCategories,
            onApply = viewModel::setCategories,
        )
        // Blocks only starting a shift. While searching the limit is ignored, so a shift can still
        // be ended. A missing shift or count reads as 0 and never blocks.
        val cannotStartShift = !state.isSearching &&
            (state.shift?.active_orders_count ?: 0) >= MAX_ACTIVE_EXECUTOR_ORDERS
        // The first matching case wins, and any non-null hint disables the button. Example: not
        // searching, city still resolving and cityId null gives the resolving hint, not the
        // choose-city one. While searching only the loading case applies, so ending a shift never
        // requires a city.
        val actionHint = when {
            cannotStartShift -> "Смена заблокирована: у вас уже 3 задания в работе. Завершите хотя бы одно задание, чтобы снова брать новые."
            state.isSearchLoading -> if (state.isSearching) "Завершаем смену…" else "Запускаем смену…"
            !state.isSearching && state.isCityResolving -> "Определяем город. Кнопка станет доступна сразу после завершения."
            !state.isSearching && state.cityId == null -> "Выберите город, чтобы выйти на смену."
            else -> null
        }
        Button(
            onClick = viewModel::toggleSearch,
            enabled = actionHint == null,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
        ) {
            // The spinner replaces the label during the toggle request; the button is already
            // disabled then because actionHint is non-null.
            if (state.isSearchLoading) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp, color = MaterialTheme.colorScheme.onPrimary)
            } else {
                Text(if (state.isSearching) "Завершить смену" else "Выйти на линию")
            }
        }
        if (actionHint != null) {
            // The spinner marks states that finish on their own (toggle request or city lookup),
            // not hints that wait for the user.
            ShiftActionHint(message = actionHint, isLoading = state.isSearchLoading || state.isCityResolving)
        }
        if (state.isSearching) {
            ShiftRealtimeHint(connection = state.realtimeConnection)
        }
        // The duration timer shows only while searching and when started_at is present; an
        // unparsable value is dropped inside ShiftDuration.
        state.shift?.started_at?.takeIf { state.isSearching }?.let { ShiftDuration(it) }
        state.error?.let { VeErrorMessage(it) }

        Text("Заказы", style = MaterialTheme.typography.headlineSmall)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // return@LazyColumn ends the list builder, so while off line neither orders nor the
            // pagination footer are added.
            if (!state.isSearching) {
                item {
                    ShiftOrdersOfflineState()
                }
                return@LazyColumn
            }
            // Order ids are item keys and must be unique, since LazyColumn rejects duplicate keys;
            // they also keep remembered item state, such as the countdown, with its order when the
            // list changes. A category id missing from state.categories falls back to the generic
            // label.
            items(state.orders, key = { it.id }) { item ->
                ShiftOrderCard(
                    dto = item,
                    categoryName = state.categories.find { it.id == item.job_category_id }?.name ?: "Задание",
                    onClick = { onOrderClick(item.id) },
                )
            }
            // Added last, after the orders; it takes the view model's pager directly rather than a
            // value from uiState.
            item { PaginationFooter(viewModel.pager) }
        }
    }
}

/**
 * Shared by the shift hints and the realtime hint; the optional spinner sits to the left of the
 * text.
 */
@Composable
private fun ShiftActionHint(message: String, isLoading: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Text(
            text = message,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
private fun ShiftRealtimeHint(connection: RealtimeConnectionState) {
    // Connected returns from the whole composable, so nothing is drawn while updates are live.
    val message = when (connection) {
        RealtimeConnectionState.Connected -> return
        RealtimeConnectionState.Connecting -> "Подключаем обновления. Новые задания появятся сразу после соединения."
        RealtimeConnectionState.Disconnected -> "Подключаем обновления о новых заданиях…"
        is RealtimeConnectionState.Failed -> "Обновления временно недоступны. Повторяем подключение…"
    }
    // A spinner accompanies pending connections; Failed shows text only.
    ShiftActionHint(message = message, isLoading = connection !is RealtimeConnectionState.Failed)
}

/**
 * The whole card is clickable, and onClick takes no arguments, so the caller binds the order id.
 */
@Composable
internal fun ShiftOrderCard(
    dto: OrderDto,
    categoryName: String?,
    onClick: () -> Unit,
) {
    VeCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        contentPadding = PaddingValues(0.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(verticalAlignment = Alignment.Top) {
                Text(
                    text = dto.title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                // No badge without open_until; an unparsable value also yields none.
                dto.open_until?.let { ShiftOrderTimeBadge(it) }
            }
            OrderCategoryLabel(order = dto, categoryName = categoryName)
            // Budget is in minor units and formatted with the order's currency; a null amount
            // shows the not-specified text rather than zero.
            Text(
                text = dto.budget_amount_minor?.let { it.formatMinorMoney(dto.currency) } ?: "Цена не указана",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(VeIcons.location),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Prefers the first stop's address, then the city name, and shows an empty line
                // when both are missing.
                Text(
                    text = dto.stops.firstOrNull()?.address ?: dto.city?.name.orEmpty(),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(start = 7.dp),
                )
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            ShiftOrderCustomer(dto.customer)
        }
    }
}

/**
 * Works with a null customer: the name, avatar and rating each fall back, and the rating badge is
 * always shown.
 */
@Composable
private fun ShiftOrderCustomer(customer: OrderCustomerDto?) {
    // Blank or missing names fall back to the generic customer label.
    val name = customer?.name?.takeIf { it.isNotBlank() } ?: "Заказчик"
    val avatarUrl = customer?.avatar.toAvatarUrl()
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Surface(
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = MaterialTheme.colorScheme.primaryContainer,
            ) {
                // The image is cropped to fill the 40 dp circle; without a URL, a padded
                // placeholder icon is shown.
                if (avatarUrl != null) {
                    AsyncImage(
                        model = avatarUrl,
                        contentDescription = "Фото заказчика",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    Icon(
                        painter = painterResource(VeIcons.avatar),
                        contentDescription = "Фото заказчика отсутствует",
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.padding(9.dp),
                    )
                }
            }
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text("Заказчик", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    text = name,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = VeStatusColors.warningContainer,
                contentColor = VeStatusColors.warning,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(VeIcons.star),
                        contentDescription = "Рейтинг заказчика",
                        modifier = Modifier.size(14.dp),
                    )
                    // String.format without a locale uses the device default, so 4.5 may print as
                    // 4,5; a null rating shows the no-ratings text.
                    Text(
                        text = customer?.displayRating?.let { String.format("%.1f", it) } ?: "Нет оценок",
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

@Composable
private fun ShiftOrderTimeBadge(openUntil: String) {
    // Parsing is cached per openUntil; Instant.parse expects ISO-8601 instant text, and on failure
    // the composable returns and draws nothing.
    val target = remember(openUntil) { runCatching { Instant.parse(openUntil).toEpochMilli() }.getOrNull() } ?: return
    // Keyed by target so a new deadline starts from a fresh value; clamped at zero so a past
    // deadline shows as closed immediately.
    var remaining by remember(target) { mutableLongStateOf((target - System.currentTimeMillis()).coerceAtLeast(0L)) }
    LaunchedEffect(target) {
        // Ticks once a second and stops after reaching zero; leaving composition cancels it. Each
        // tick recomputes from the clock, so delay timing errors do not accumulate.
        while (remaining > 0L) {
            delay(1_000)
            remaining = (target - System.currentTimeMillis()).coerceAtLeast(0L)
        }
    }
    // Hours are not wrapped at 24. Example: 3_725_000 ms gives 1 h, 62 % 60 = 2 min and 3725 % 60
    // = 5 s, shown as 01:02:05.
    val hours = remaining / 3_600_000L
    val minutes = (remaining / 60_000L) % 60
    val seconds = (remaining / 1_000L) % 60
    Surface(
        shape = RoundedCornerShape(10.dp),
        color = VeStatusColors.warningContainer,
    ) {
        Text(
            text = if (remaining > 0L) "%02d:%02d:%02d".format(hours, minutes, seconds) else "Закрыто",
            style = MaterialTheme.typography.labelSmall,
            color = VeStatusColors.warning,
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 4.dp),
        )
    }
}

/**
 * A static placeholder with no actions, shown in place of the order list while off line.
 */
@Composable
internal fun ShiftOrdersOfflineState() {
    Surface(
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        color = MaterialTheme.colorScheme.surface,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = "Вы не на линии",
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = "Выйдите на линию, чтобы получать новые заказы.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun ShiftDuration(startedAt: String) {
    // Same parsing rule as the countdown: text that cannot be parsed draws nothing.
    val startedMillis = remember(startedAt) { runCatching { Instant.parse(startedAt).toEpochMilli() }.getOrNull() } ?: return
    // Clamped at zero, so a start time ahead of the device clock shows 00:00:00 rather than
    // negative values.
    var elapsed by remember(startedMillis) { mutableLongStateOf((System.currentTimeMillis() - startedMillis).coerceAtLeast(0L)) }
    // There is no end condition; the loop stops only when the composable leaves composition or
    // startedMillis changes, either of which cancels the effect.
    LaunchedEffect(startedMillis) {
        while (true) {
            delay(1_000)
            elapsed = (System.currentTimeMillis() - startedMillis).coerceAtLeast(0L)
        }
    }
    // Example: 90_061_000 ms is 90_061 s, giving 25 h, 61 / 60 = 1 min and 1 s, shown as 25:01:01;
    // hours keep growing past 24.
    val seconds = elapsed / 1_000
    Text(
        text = "На смене: %02d:%02d:%02d".format(seconds / 3_600, (seconds % 3_600) / 60, seconds % 60),
        color = MaterialTheme.colorScheme.primary,
    )
}
