/*
 * Draws a card with an order's pickup and dropoff addresses, a route distance and a map, all
 * driven by the view model's state. The card takes the first stop of type "pickup" and the first
 * of type "dropoff", then asks the view model to load a route for the order. From the resulting
 * state it shows a progress bar while loading, the distance once a route exists, and an error with
 * an optional retry. The map receives whichever of the two stops exist, plus the route points or
 * an empty list.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.Locale
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.feature.order.data.dto.OrderDto

@Composable
internal fun PublishedTransportationRouteCard(
    order: OrderDto,
    viewModel: PublishedTransportationRouteViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // If several stops share a type, only the first is used; a missing stop yields null, and its
    // address falls back to an empty string below.
    val pickup = order.stops.firstOrNull { it.type == "pickup" }
    val dropoff = order.stops.firstOrNull { it.type == "dropoff" }

    // The keys make the effect call load again only when the order id or one of the four
    // coordinates changes, so recompositions with equal values do not restart it.
    LaunchedEffect(
        order.id,
        pickup?.latitude,
        pickup?.longitude,
        dropoff?.latitude,
        dropoff?.longitude,
    ) { viewModel.load(order) }

    VeCard(Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Маршрут перевозки", style = MaterialTheme.typography.titleLarge)
            // Null city names and addresses become empty strings before being passed to
            // transportationAddress.
            TransportationRouteAddress("А", "Откуда едем", transportationAddress(order.city?.name.orEmpty(), pickup?.address.orEmpty()))
            TransportationRouteAddress("Б", "Куда приедем", dropoff?.address.orEmpty())
            // Loading, route and error are read independently, so the progress bar can appear
            // together with a previous route or error.
            if (state.loading) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
                Text("Строим маршрут по дорогам…", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            state.route?.let { route ->
                Surface(shape = MaterialTheme.shapes.small, color = MaterialTheme.colorScheme.secondaryContainer) {
                    // The distance is converted from metres to kilometres and given one decimal in
                    // Russian formatting, e.g. 12345 m gives 12.345 and prints as "12,3".
                    val distanceKm = String.format(Locale.forLanguageTag("ru-RU"), "%.1f", route.distanceMeters / 1000.0)
                    Text(
                        "≈ $distanceKm км по дорогам",
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
            OrderStopsMap(
                stops = listOfNotNull(pickup, dropoff),
                modifier = Modifier.fillMaxWidth().height(280.dp).clip(MaterialTheme.shapes.medium),
                routePoints = state.route?.points ?: emptyList(),
            )
            state.error?.let { error ->
                Text(error, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                // Retry is offered only when both stops carry latitude and longitude; otherwise
                // the error text stands alone.
                if (
                    pickup?.latitude != null &&
                    pickup.longitude != null &&
                    dropoff?.latitude != null &&
                    dropoff.longitude != null
                ) {
                    // Unlike the effect's call, this passes true as the second argument to load.
                    OutlinedButton({ viewModel.load(order, true) }, Modifier.fillMaxWidth()) { Text("Повторить загрузку") }
                }
            }
            // The disclaimer appears only when a route is present.
            if (state.route != null) {
                Text(
                    "Расстояние ориентировочное. Фактический маршрут может отличаться.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Shows a square marker badge beside a titled address. The badge uses primary container colours
 * only for the exact Cyrillic marker "А"; any other marker gets tertiary colours. A blank address
 * is replaced by a placeholder text.
 */
@Composable
private fun TransportationRouteAddress(marker: String, title: String, address: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        Surface(
            shape = MaterialTheme.shapes.small,
            color = if (marker == "А") MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.tertiaryContainer,
            contentColor = if (marker == "А") MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onTertiaryContainer,
        ) {
            Box(Modifier.size(36.dp), contentAlignment = Alignment.Center) {
                Text(marker, style = MaterialTheme.typography.titleMedium)
            }
        }
        // Weight 1f gives the text column the width left after the badge, so long addresses wrap
        // inside the row.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
            Text(title, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            Text(address.ifBlank { "Адрес не указан" }, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
