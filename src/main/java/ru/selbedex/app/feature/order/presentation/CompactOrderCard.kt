package ru.selbedex.app.feature.order.presentation

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.designsystem.theme.SelbeDexTheme
import ru.selbedex.app.feature.order.data.dto.OrderDto

/**
 * Card for one order in a list; showOffers controls whether the offer count appears in the details
 * line.
 */
@Composable
fun CompactOrderCard(
    order: OrderDto,
    showOffers: Boolean,
    hasUnreadMessages: Boolean = false,
    hasUnreadOffers: Boolean = false,
    onClick: () -> Unit,
) {
    // Computed once so the container colour and the border always agree on whether the card is
    // highlighted.
    val activeForHighlight = order.isActiveForHighlight()

    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(
            containerColor = if (activeForHighlight) {
                // The translucent tint keeps highlighted cards distinguishable from plain surface
                // cards in both light and dark themes.
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.42f)
            } else {
                MaterialTheme.colorScheme.surface
            },
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(
            width = 1.dp,
            color = if (activeForHighlight) {
                MaterialTheme.colorScheme.primary.copy(alpha = 0.55f)
            } else {
                MaterialTheme.colorScheme.outlineVariant
            },
        ),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets the title take the leftover width, so the unread dots and chevron
                // keep their size and stay at the row's end.
                Text(
                    text = order.title,
                    modifier = Modifier.weight(1f),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleLarge,
                )
                // Red dot for unread messages; it comes before the offers dot, so when both show
                // their order is fixed.
                if (hasUnreadMessages) {
                    Box(
                        Modifier
                            .size(9.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.error),
                    )
                }
                if (hasUnreadOffers) {
                    Box(
                        Modifier
                            .size(9.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary),
                    )
                }
                // Decorative only, so it has no content description; the whole card is the click
                // target.
                Icon(
                    painter = painterResource(VeIcons.chevronRight),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.size(20.dp),
                )
            }
            OrderCategoryLabel(order)

            // A null budget shows a fixed placeholder; a zero budget still goes through
            // formatMinorMoney because only null is checked.
            val price = order.budget_amount_minor?.let {
                it.formatMinorMoney(order.currency)
            } ?: "Цена не указана"
            Text(
                price,
                style = MaterialTheme.typography.titleLarge,
            )
            // The status is passed as the raw string; highlight matching below lowercases it with
            // Locale.ROOT so locale-specific case rules cannot break the comparison.
            CompactOrderStatus(order.status)

            // The first stop's address wins; a blank address falls back to the city name, and if
            // both are missing or blank the whole location row is skipped.
            val address = order.stops.firstOrNull()?.address?.takeIf {
                it.isNotBlank()
            } ?: order.city?.name?.takeIf { it.isNotBlank() }
            if (address != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(VeIcons.location),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(16.dp),
                    )
                    Text(
                        address,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // An unparseable or offset-less timestamp yields null instead of throwing during
            // composition, so the "Создан" part is simply dropped from the details line.
            val createdAt = order.created_at?.let {
                runCatching {
                    OffsetDateTime.parse(it)
                        .format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale("ru")))
                }.getOrNull()
            }
            // Null parts are dropped before joining, so with no date and showOffers false the
            // string is empty and no details Text is emitted; with both present it reads like
            // "Создан 3 мая 2024 · Откликов: 5".
            val details = listOfNotNull(
                createdAt?.let { "Создан $it" },
                if (showOffers) "Откликов: ${order.offers_count}" else null,
            ).joinToString(" · ")
            if (details.isNotEmpty()) {
                Text(
                    details,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

// Orders in these statuses get a highlighted card.
private fun OrderDto.isActiveForHighlight(): Boolean =
    status.lowercase(Locale.ROOT) in setOf(
        "published",
        "assigned",
        "in_progress",
        "completion_requested",
        "awaiting_completion",
        "disputed",
    )

@Preview(showBackground = true, backgroundColor = 0xFFF4F1E8)
@Composable
private fun CompactOrderPreview() {
    SelbeDexTheme(darkTheme = false) {
        // Light preview shows both unread dots; the dark one below relies on the defaults, so no
        // dots appear there.
        CompactOrderCard(
            order = orderPreviewDto(),
            showOffers = false,
            hasUnreadMessages = true,
            hasUnreadOffers = true,
            onClick = {},
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF11180F, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CompactOrderDarkPreview() {
    SelbeDexTheme(darkTheme = true) {
        CompactOrderCard(
            order = orderPreviewDto(),
            showOffers = false,
            onClick = {},
        )
    }
}
