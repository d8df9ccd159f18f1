/*
 * Renders the screen for a published order that is waiting for offers. It shows a header with a
 * back button, a status banner, the order summary, attachments, the caller's offers slot, the
 * location block with an optional map and a cancel action behind a confirmation dialog. The
 * deadline is parsed from open_until, and a one-second ticker refreshes the current time so the
 * banner text and the cancel action change when the deadline passes, with no reload. Cancelling
 * goes through the dialog, which clears its own flag before calling onCancel, and isMutating
 * disables both cancel buttons while an action runs.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.Instant
import kotlinx.coroutines.delay
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.theme.SelbeDexTheme
import ru.selbedex.app.feature.order.data.dto.OrderDto

@Composable
fun PublishedOrderContent(
    order: OrderDto,
    isMutating: Boolean,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    offers: @Composable () -> Unit,
) {
    // Keyed on order.id, so the map toggle and the dialog flag survive configuration changes but
    // reset to false when a different order is shown.
    val isMapVisible = rememberSaveable(order.id) { mutableStateOf(false) }
    val showCancelDialog = rememberSaveable(order.id) { mutableStateOf(false) }
    // The deadline is null when open_until is absent or fails Instant.parse, because runCatching
    // turns the parse error into null. The countdown is then hidden and the order never counts as
    // expired here.
    val deadline = remember(order.open_until) {
        order.open_until?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
    }
    // Holds the first composition time; the ticker below refreshes it, and reading it in expired
    // is what makes the screen recompose each second.
    val nowMillis = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Tick once per second until the publication deadline is reached.
    LaunchedEffect(deadline) {
        // The loop never runs for a null deadline and restarts when the deadline changes. With a
        // deadline 3.5 s away it sets the time at about 0, 1, 2 and 3 s, then at about 4 s it sees
        // the deadline reached and stops, so ticking ends once expired is true.
        while (deadline != null) {
            nowMillis.longValue = System.currentTimeMillis()
            if (nowMillis.longValue >= deadline) break
            delay(1_000L)
        }
    }
    val expired = deadline != null && nowMillis.longValue >= deadline
    // Cancelling needs three things: no assignment, no local expiry and a false
    // order.hasExpiredOpenUntil(). So the order's own check can block cancelling even when the
    // local deadline is missing or still ahead.
    val canCancel = order.assignment == null && !expired && !order.hasExpiredOpenUntil()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                text = "Опубликованное задание",
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.weight(1f),
            )
        }
        Surface(
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.surfaceContainerLow,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = if (expired) "Время размещения истекло" else "Задание опубликовано",
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = if (expired) {
                        "Проверьте полученные отклики и актуальный статус задания."
                    } else {
                        "Исполнители могут откликаться. Сравните предложения и выберите подходящего."
                    },
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The countdown shows only when parsing succeeded; the inner let just gives the
                // same open_until as a non-null string.
                if (deadline != null) {
                    order.open_until?.let { OpenUntilCountdown(it, order.published_at) }
                }
            }
        }

        PublishedSection {
            Text(
                text = order.title,
                style = MaterialTheme.typography.headlineSmall,
            )
            OrderCategoryLabel(order)
            Text(
                text = "Бюджет",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // A null budget shows the "Не указан" placeholder instead of a formatted amount.
            Text(
                text = order.budget_amount_minor?.formatMinorMoney(order.currency) ?: "Не указан",
                style = MaterialTheme.typography.headlineMedium,
            )
            // Null or blank descriptions are skipped entirely rather than rendering an empty text.
            order.description?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }

        OrderAttachments(attachments = order.attachments)

        // The offers content is supplied by the caller and placed between the attachments and the
        // location section.
        offers()

        PublishedSection {
            Text(
                text = "Место выполнения",
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = order.city?.name ?: "Город не указан",
                style = MaterialTheme.typography.titleMedium,
            )
            // Stops are numbered only when there is more than one: two stops read "1. …" and "2.
            // …", a single stop has no prefix. A null or blank address becomes the placeholder
            // text.
            order.stops.forEachIndexed { index, stop ->
                val prefix = if (order.stops.size > 1) "${index + 1}. " else ""
                Text(
                    text = prefix + (stop.address?.takeIf { it.isNotBlank() } ?: "Адрес не указан"),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // With no stops, the placeholder still appears so the section is never left with only
            // the city.
            if (order.stops.isEmpty()) {
                Text(
                    text = "Адрес не указан",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The map toggle appears only if at least one stop has both coordinates, but the full
            // stop list, including stops without coordinates, is passed to OrderStopsMap.
            if (order.stops.any { it.latitude != null && it.longitude != null }) {
                OutlinedButton(
                    onClick = { isMapVisible.value = !isMapVisible.value },
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                ) {
                    Text(if (isMapVisible.value) "Скрыть карту" else "Показать на карте")
                }
                if (isMapVisible.value) {
                    OrderStopsMap(
                        stops = order.stops,
                        modifier = Modifier.clip(MaterialTheme.shapes.medium),
                    )
                }
            }
        }

        // The button is removed when cancelling is not allowed and only disabled while isMutating,
        // so the label can show the in-progress text.
        if (canCancel) {
            TextButton(
                onClick = { showCancelDialog.value = true },
                enabled = !isMutating,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.error,
                ),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(if (isMutating) "Выполняем действие…" else "Отменить задание")
            }
        }
    }

    // canCancel is checked again here so an open dialog disappears when the deadline passes
    // mid-dialog, even though showCancelDialog is still true.
    if (showCancelDialog.value && canCancel) {
        AlertDialog(
            onDismissRequest = { showCancelDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showCancelDialog.value = false
                        onCancel()
                    },
                    enabled = !isMutating,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                ) { Text("Отменить") }
            },
            dismissButton = {
                TextButton(onClick = { showCancelDialog.value = false }) { Text("Назад") }
            },
            title = { Text("Отменить задание?") },
            text = { Text("Задание будет снято с публикации.") },
        )
    }
}

/**
 * Wraps section content in a full-width card with 16 dp padding and 12 dp spacing between
 * children; the ColumnScope receiver lets callers use column modifiers such as weight.
 */
@Composable
internal fun PublishedSection(content: @Composable ColumnScope.() -> Unit) {
    VeCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

@Composable
@Preview
private fun PublishedLightPreview() {
    PublishedPreview(dark = false)
}

@Composable
@Preview
private fun PublishedDarkPreview() {
    PublishedPreview(dark = true)
}

/**
 * Both previews render only the theme with empty content, so they show no order UI.
 */
@Composable
private fun PublishedPreview(dark: Boolean) {
    SelbeDexTheme(darkTheme = dark) {}
}
