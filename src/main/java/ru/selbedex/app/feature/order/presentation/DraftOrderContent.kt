/*
 * Builds the read-only screen for a draft order. It shows a back header, a card with the title,
 * category, post-publication lifetime, budget and description, then the attachments, and a
 * location card with the stops and an optional map. Below these come the edit, publish and cancel
 * actions. Every action is handed to the caller through callbacks, and isMutating disables the
 * edit and cancel controls while a request runs. The map toggle and the cancel confirmation dialog
 * are the only local state, and both are saved per order id.
 */
package ru.selbedex.app.feature.order.presentation

import android.content.res.Configuration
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.theme.SelbeDexTheme
import ru.selbedex.app.feature.order.data.dto.OrderDto
import ru.selbedex.app.feature.order.data.dto.OrderStopRequest
import ru.selbedex.app.feature.order.data.dto.WorkCategoryDto

/**
 * The caller owns all order changes: this composable only reports clicks through onBack,
 * onPublish, onCancel and onEdit. canCancel decides whether the cancel button and its dialog can
 * appear at all.
 */
@Composable
fun DraftOrderContent(
    order: OrderDto,
    isMutating: Boolean,
    onBack: () -> Unit,
    onPublish: () -> Unit,
    onCancel: () -> Unit,
    onEdit: () -> Unit = {},
    canCancel: Boolean,
) {
    // Keying rememberSaveable on order.id resets the map toggle when a different order is shown,
    // while the value survives configuration changes for the same order.
    var mapVisible by rememberSaveable(order.id) { mutableStateOf(false) }
    // This flag is keyed the same way, so an open confirmation dialog stays open across
    // configuration changes but never carries over to another order.
    var confirmVisible by rememberSaveable(order.id) { mutableStateOf(false) }

    // The padding comes after verticalScroll, so it is applied inside the scrolling content and
    // scrolls with it instead of fixing a border around the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            IconButton(onClick = onBack) { Icon(painterResource(VeIcons.ArrowBack), contentDescription = "Назад") }
            Text("Черновик задания", modifier = Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
        }

        // Draft note
        Surface(color = MaterialTheme.colorScheme.surfaceContainerLow, shape = MaterialTheme.shapes.large) {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            }
        }

        // Main content card
        DraftSection {
            Text(order.title, style = MaterialTheme.typography.headlineSmall)
            OrderCategoryLabel(order)
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("Время жизни после публикации", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                // The lifetime label is shown only when the value is non-null and
                // isValidOrderLifetime accepts it. A null or rejected value both fall back to the
                // same explanatory text.
                Text(
                    order.lifetime_minutes?.takeIf(::isValidOrderLifetime)?.let(::orderLifetimeLabel) ?: "Срок не подтверждён сервером. Текущий стандарт — 3 часа.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("Бюджет", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                // The budget is stored in minor units and formatted with the order's currency. The
                // preview passes 350000 with RUB. A null amount shows the "not specified" text.
                Text(order.budget_amount_minor?.formatMinorMoney(order.currency) ?: "Не указан", style = MaterialTheme.typography.headlineMedium)
            }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("Описание", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                // A blank description is treated the same as a missing one, so whitespace-only
                // text never renders as an empty line.
                Text(order.description?.takeIf { it.isNotBlank() } ?: "Описание не добавлено", style = MaterialTheme.typography.bodyMedium)
            }
        }

        OrderAttachments(order.attachments)

        // Location card
        DraftSection {
            Text("Место выполнения", style = MaterialTheme.typography.titleLarge)
            Text(order.city?.name ?: "Город не указан", style = MaterialTheme.typography.titleMedium)
            // The stops are numbered only when there are several. With two stops the lines read
            // "1. …" and "2. …", and a single stop gets no prefix.
            order.stops.forEachIndexed { index, stop ->
                val prefix = if (order.stops.size > 1) "${index + 1}. " else ""
                // A blank or null address falls back per stop, so the numbering still lines up
                // with the list position.
                val address = stop.address?.takeIf { it.isNotBlank() } ?: "Адрес не указан"
                Text(prefix + address, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            // With no stops the loop renders nothing, and this single fallback line keeps the card
            // from showing only the city.
            if (order.stops.isEmpty()) {
                Text("Адрес не указан", style = MaterialTheme.typography.bodyMedium)
            }
            // Map toggle
            if (order.stops.any { it.latitude != null && it.longitude != null }) {
                OutlinedButton(
                    onClick = { mapVisible = !mapVisible },
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                ) {
                    Text(if (mapVisible) "Скрыть карту" else "Показать на карте")
                }
                if (mapVisible) {
                    // The full stop list is passed, including stops without coordinates. The clip
                    // gives the map the same rounded corners as the button above it.
                    OrderStopsMap(order.stops, modifier = Modifier.clip(MaterialTheme.shapes.medium))
                }
            }
        }

        // Actions
        OutlinedButton(
            onClick = onEdit,
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            enabled = !isMutating,
        ) {
            // The icon's contentDescription is null because the adjacent text already labels the
            // button.
            Icon(painterResource(VeIcons.Edit), contentDescription = null)
            Text("Вернуться к редактированию", modifier = Modifier.padding(start = 8.dp))
        }
        // Publishing signals progress through loading rather than the enabled flag that the other
        // actions use.
        VeButton(text = "Опубликовать задание", loading = isMutating, onClick = onPublish)
        Text("После публикации исполнители смогут отправлять отклики.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        // The cancel entry point exists only when canCancel is true. Clicking it opens the
        // confirmation dialog instead of cancelling directly.
        if (canCancel) {
            TextButton(
                onClick = { confirmVisible = true },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isMutating,
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
            ) { Text("Отменить задание") }
        }
        // The dialog checks canCancel again. If canCancel turns false while the dialog is open,
        // the dialog disappears but confirmVisible stays true, so it reappears if canCancel
        // returns.
        if (confirmVisible && canCancel) {
            // The confirm button closes the dialog before calling onCancel and is disabled during
            // a mutation. Dismissing stays possible at any time.
            AlertDialog(
                onDismissRequest = { confirmVisible = false },
                confirmButton = {
                    TextButton(
                        onClick = { confirmVisible = false; onCancel() },
                        enabled = !isMutating,
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    ) { Text("Отменить задание") }
                },
                dismissButton = { TextButton(onClick = { confirmVisible = false }) { Text("Оставить черновик") } },
                title = { Text("Отменить задание?") },
                text = { Text("Черновик будет отменён.") },
            )
        }
    }
}

/**
 * Wraps each content group in a full-width card with 16 dp padding and 16 dp spacing, so the main
 * and location cards share one layout.
 */
@Composable
private fun DraftSection(content: @Composable ColumnScope.() -> Unit) {
    VeCard(modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp), content = content)
    }
}

/**
 * The light and dark previews differ only in the theme flag passed to DraftPreview.
 */
@Composable
@Preview(name = "Черновик — светлая", uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun DraftLightPreview() = DraftPreview(false)

@Composable
@Preview(name = "Черновик — тёмная", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun DraftDarkPreview() = DraftPreview(true)

/**
 * The sample order has one stop with coordinates, so the map toggle shows without a number prefix.
 * canCancel is true, so the cancel button renders. The positional lambdas fill onBack, onPublish,
 * onCancel and onEdit in that order.
 */
@Composable
private fun DraftPreview(dark: Boolean) {
    SelbeDexTheme(darkTheme = dark) {
        DraftOrderContent(
            OrderDto("1", "Собрать документы в стопку", "draft", categories = listOf(WorkCategoryDto(name = "Строительство")), stops = listOf(OrderStopRequest(0, "pickup", latitude = 1.0, longitude = 1.0, address = "Центральный район, 1")), description = "Стопки нужны к началу работы.", budget_amount_minor = 350000, currency = "RUB"),
            false, {}, {}, {}, {}, canCancel = true,
        )
    }
}
