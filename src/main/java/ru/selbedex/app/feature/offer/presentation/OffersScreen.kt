/*
 * Renders the offers for one order and, for the executor role, a form for making a new offer.
 * OffersScreen collects the view model's UI state, calls load when orderId changes, and forwards
 * each button, field and price pick back to the view model, so the screen keeps no offer data of
 * its own. PriceOption turns a preset price into a selectPrice call. OfferExpiryCountdown shows a
 * countdown to an ISO-8601 instant taken from an offer or a quote.
 */
package ru.selbedex.app.feature.offer.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.Instant
import kotlinx.coroutines.delay
import ru.selbedex.app.core.design.component.keepFocusedFieldVisible
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.VeLoading

@Composable
fun OffersScreen(
    orderId: String,
    viewModel: OffersViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on orderId, so load runs on first composition and again only when orderId changes, not
    // on every recomposition.
    LaunchedEffect(orderId) {
        viewModel.load(orderId)
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The amount field, price presets and quote appear only for the executor role; other roles
        // see just the list below.
        if (state.activeRole == UserRole.EXECUTOR) {
            OutlinedTextField(
                value = state.amountRubles,
                onValueChange = viewModel::updateAmount,
                modifier = Modifier.fillMaxWidth().keepFocusedFieldVisible(),
                label = { Text("Сумма") },
            )
            // Presets use integer arithmetic in minor units: a base of 10 000 gives 7 500, 10 000
            // and 12 500, while 10 001 gives 7 500 because 750 075 / 100 truncates. The row is
            // hidden while baseAmountMinor is null.
            state.baseAmountMinor?.let { base ->
                Text("Выберите цену")
                Row {
                    PriceOption("−25%", base * 75 / 100, viewModel::selectPrice)
                    PriceOption("Текущая", base, viewModel::selectPrice)
                    PriceOption("+25%", base * 125 / 100, viewModel::selectPrice)
                }
            }
            Button(
                onClick = { viewModel.create(orderId) },
                enabled = !state.isSubmitting,
            ) { Text(if (state.isSubmitting) "Отправляем…" else "Откликнуться") }
            // Quote shares the isSubmitting guard with create, so neither button can be pressed
            // while a submission is running.
            Button(onClick = { viewModel.quote(orderId) }, enabled = !state.isSubmitting) {
                Text("Рассчитать комиссию")
            }
            state.quote?.let { quote ->
                Text("Комиссия: ${quote.commission_minor.formatMinorMoney(quote.currency)} (${quote.commission_rate}%)")
                quote.expires_at?.let { OfferExpiryCountdown(it) }
            }
        }

        when {
            // Loading takes priority. An error replaces the list only when there are no offers, so
            // an error after offers have loaded still shows the list.
            state.isLoading -> VeLoading(isLoading = true)
            state.error != null && state.offers.isEmpty() ->
                ErrorScreen(message = state.error.orEmpty(), onRetry = { viewModel.load(orderId) })
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keying by offer id keeps each row's remembered state, including its countdown,
                // attached to the same offer when the list changes order.
                items(state.offers, key = { it.id }) { offer ->
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            Text(offer.amount_minor.formatMinorMoney(offer.currency))
                            Text(offer.status)
                            offer.executor?.let { executor ->
                                val rating = executor.rating_avg
                                    ?.let { " · рейтинг $it" }
                                    .orEmpty()
                                Text("Исполнитель: ${executor.name}$rating")
                            }
                            // A missing commission_rate is shown as 0%.
                            offer.commission_minor?.let { commission ->
                                Text("Комиссия: ${commission.formatMinorMoney(offer.currency)} (${offer.commission_rate ?: 0}%)")
                            }
                            offer.expires_at?.let { OfferExpiryCountdown(it) }
                            // Only pending offers get an action: executors may withdraw and
                            // customers may accept. Any other role gets no button.
                            if (offer.status == "pending") {
                                if (state.activeRole == UserRole.EXECUTOR) {
                                    Button(onClick = { viewModel.withdraw(offer.id) }) { Text("Отозвать") }
                                }
                                if (state.activeRole == UserRole.CUSTOMER) {
                                    Button(onClick = { viewModel.accept(orderId, offer.id) }) { Text("Принять") }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PriceOption(label: String, minor: Long, onSelect: (Long) -> Unit) {
    TextButton(onClick = { onSelect(minor) }) {
        Text("$label\n${minor.formatMinorMoney()}")
    }
}

@Composable
internal fun OfferExpiryCountdown(expiresAt: String) {
    // The parse is remembered per expiresAt. An unparsable string gives null, and the composable
    // returns without drawing anything.
    val deadline = remember(expiresAt) {
        runCatching { Instant.parse(expiresAt).toEpochMilli() }.getOrNull()
    } ?: return
    // Remaining time is clamped at zero, so a deadline already in the past shows the expired text
    // at once and the loop below never runs.
    var leftMs by remember(deadline) { mutableLongStateOf((deadline - System.currentTimeMillis()).coerceAtLeast(0L)) }
    LaunchedEffect(deadline) {
        // Each tick recomputes from the wall clock instead of subtracting a second, so any
        // lateness in delay does not add up. The loop stops at zero and is cancelled when the
        // deadline changes or the composable leaves composition.
        while (leftMs > 0) {
            delay(1_000)
            leftMs = (deadline - System.currentTimeMillis()).coerceAtLeast(0L)
        }
    }
    // For example, 125 400 ms gives 125 s, shown as 02:05. Minutes are not capped at 59, so 90
    // minutes shows as 90:00.
    val totalSeconds = leftMs / 1000
    Text(
        if (leftMs > 0) "Ожидаем подтверждения: %02d:%02d".format(totalSeconds / 60, totalSeconds % 60)
        else "Время ожидания истекло",
    )
}
