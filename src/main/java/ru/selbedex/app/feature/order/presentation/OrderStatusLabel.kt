/*
 * Turns raw order status strings into Russian display labels and colour pairs, and draws them as a
 * small tag. CompactOrderStatus picks container and content colours from the status, then shows
 * the text from orderStatusLabel. Its when block and orderStatusLabel list the same status keys.
 * Any unknown status falls back to its raw string and neutral surface colours.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.selbedex.app.designsystem.theme.VeStatusColors
import ru.selbedex.app.feature.order.data.dto.OrderDto

/**
 * The status is lowercased first, so "IN_PROGRESS" also counts. Only in_progress and disputed
 * orders return true.
 */
fun OrderDto.supportsUnreadChatIndicator(): Boolean =
    status.lowercase() in setOf("in_progress", "disputed")

/**
 * Unlike supportsUnreadChatIndicator, matching here is exact and case-sensitive, and the two
 * completion statuses share one label.
 */
fun orderStatusLabel(status: String): String =
    when (status) {
        "draft" -> "Черновик"
        "published" -> "Открыт"
        "assigned" -> "Исполнитель выбран"
        "in_progress" -> "В работе"
        "awaiting_completion", "completion_requested" -> "Ожидает подтверждения"
        "completed" -> "Выполнен"
        "disputed" -> "Открыт спор"
        "cancelled" -> "Отменён"
        "blocked" -> "Заблокировано"
        "expired" -> "Время публикации истекло"
        else -> status
    }

/** Компактный тег статуса заказа. */
@Composable
fun CompactOrderStatus(status: String) {
    val scheme = MaterialTheme.colorScheme
    // Statuses are grouped by tone: success for completed, primary for active ones, warning for
    // waiting or expired ones, and error for disputed, cancelled and blocked.
    val (container, contentColor) =
        when (status) {
            "completed" -> VeStatusColors.successContainer to VeStatusColors.success
            "in_progress", "assigned", "published" -> scheme.primaryContainer to scheme.onPrimaryContainer
            "draft", "awaiting_completion", "completion_requested", "expired" -> VeStatusColors.warningContainer to VeStatusColors.warning
            "disputed", "cancelled", "blocked" -> scheme.errorContainer to scheme.onErrorContainer
            else -> scheme.surfaceContainerLow to scheme.onSurfaceVariant
        }
    Surface(
        shape = MaterialTheme.shapes.small,
        color = container,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Text(
            text = orderStatusLabel(status),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
