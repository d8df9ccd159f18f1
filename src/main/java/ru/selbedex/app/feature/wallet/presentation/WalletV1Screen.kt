/*
 * Renders a wallet screen from WalletV1ViewModel's state: account cards, a top-up form, and a
 * paginated list of ledger entries that opens a bottom sheet with details. The screen only reads
 * uiState, and user actions call view-model methods that produce new state: tapping an account,
 * editing the amount, pressing top-up, or retrying. A payment URL that appears in state is opened
 * with an ACTION_VIEW intent and then consumed. Balances are refreshed on every resume. Entry
 * cards and the details sheet share one private presentation mapping, which derives income or
 * expense, the title and the icon from the entry's direction and reference type.
 */
package ru.selbedex.app.feature.wallet.presentation

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.selbedex.app.core.design.component.keepFocusedFieldVisible
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.PaginationFooter
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.common.VeLoading
import ru.selbedex.app.designsystem.theme.VeStatusColors
import ru.selbedex.app.feature.wallet.data.dto.LedgerEntryDto

/**
 * Picks one of three layouts. The full-screen loader shows only while loading with no accounts,
 * and the error screen only on an error with no accounts. Once accounts exist, later loads and
 * errors keep the list on screen, and the error is shown inline in the top-up section.
 */
@Composable
fun WalletV1Screen(
    onBack: () -> Unit,
    viewModel: WalletV1ViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The tapped entry is kept in composition rather than in the view model, and a non-null value
    // shows the details sheet. Plain remember keeps it across recompositions but not across
    // configuration changes.
    var selectedEntry by remember { mutableStateOf<LedgerEntryDto?>(null) }
    // The effect is keyed on the URL, so it restarts only when the URL changes. Calling
    // consumePaymentUrl after launching lets state drop the URL, so the same link is not reopened
    // on a later recomposition.
    LaunchedEffect(state.paymentUrl) {
        state.paymentUrl?.let {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            viewModel.consumePaymentUrl()
        }
    }
    // The block runs on every ON_RESUME, including the return from the external payment page, so
    // balances are reloaded each time. The API requires an onPauseOrDispose result, and there is
    // nothing to clean up here.
    LifecycleResumeEffect(Unit) {
        viewModel.refreshBalances()
        onPauseOrDispose {}
    }

    when {
        state.isLoading && state.accounts.isEmpty() -> VeLoading(fullScreen = true)
        // This branch is only reached when error is non-null; orEmpty just turns the nullable
        // property into the String that ErrorScreen needs. Retry reloads the accounts.
        state.error != null && state.accounts.isEmpty() -> ErrorScreen(state.error.orEmpty()) { viewModel.loadAccounts() }
        else -> LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Surface(onClick = onBack, modifier = Modifier.size(48.dp), shape = CircleShape, color = MaterialTheme.colorScheme.surfaceContainerLow) {
                        Box(Modifier.size(48.dp), Alignment.Center) { Icon(painterResource(VeIcons.arrowBack), null, tint = MaterialTheme.colorScheme.primary) }
                    }
                    Text("Кошелёк", Modifier.padding(start = 12.dp), style = MaterialTheme.typography.headlineLarge)
                }
            }
            // Keys are prefixed with "account-" because accounts and ledger entries share one
            // LazyColumn, and keys must be unique across all of its items.
            items(state.accounts, key = { "account-${it.id}" }) { account ->
                val selected = account.id == state.selectedAccountId
                // Takes the whole part of the balance as text. For example, 1234.56 becomes
                // "1234,56" and then "1234". A negative -5.30 becomes "-5", and its hyphen is then
                // replaced by the typographic minus "−".
                val balance = account.balance.toPlainString().replace(".", ",").substringBefore(",").replace("-", "−")
                // Gets the cents without a sign. For -5.30, remainder gives -0.30, abs gives 0.30,
                // and times 100 gives 30. toInt truncates any digits beyond two, so 0.999 yields
                // 99.
                val cents = account.balance.remainder(BigDecimal.ONE).abs().times(BigDecimal(100)).toInt()
                // The selected account is set apart by a primaryContainer background and a
                // primary-coloured border. Every other account uses surfaceContainerLowest with an
                // outline border.
                Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLowest), border = BorderStroke(1.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline)) {
                    // A tap asks the view model to load this account's entries. The highlight
                    // follows state.selectedAccountId when it comes back in state, not the tap
                    // itself.
                    Column(Modifier.clickable { viewModel.loadEntries(account.id) }.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                            // Only the code "platform_hold" gets the secondaryContainer circle and
                            // the payments icon. Every other code gets primaryContainer and the
                            // wallet icon.
                            Box(Modifier.size(70.dp).background(if (account.code == "platform_hold") MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.primaryContainer, CircleShape), contentAlignment = Alignment.Center) { Icon(painterResource(if (account.code == "platform_hold") VeIcons.payments else VeIcons.wallet), null, Modifier.size(38.dp), tint = MaterialTheme.colorScheme.primary) }
                            Text(account.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
                        }
                        // Cents are zero-padded to two digits, so 5 cents renders as "…,05"
                        // followed by the currency code.
                        Text("$balance,${"%02d".format(cents)} ${account.currency}", style = MaterialTheme.typography.displayLarge)
                        // The available amount is printed with toPlainString as it is. It does not
                        // get the comma and minus formatting applied to the balance above.
                        Text("Доступно для вывода: ${account.available.toPlainString()}", style = MaterialTheme.typography.titleMedium)
                        // The divider and the card section below it animate in only for the
                        // selected account.
                        AnimatedVisibility(selected) { HorizontalDivider() }
                        AnimatedVisibility(selected) {
                            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                Text("Карта", fontWeight = FontWeight.Bold)
                                OutlinedCard(Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
                                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                        Icon(painterResource(VeIcons.payments), null, tint = MaterialTheme.colorScheme.primary)
                                        Column(Modifier.weight(1f)) {
                                            Text("Добавить карту", fontWeight = FontWeight.Medium)
                                            Text("Для пополнения и вывода", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                                        }
                                        Icon(painterResource(VeIcons.chevronRight), null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            item {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text("Пополнение", style = MaterialTheme.typography.titleLarge)
                    // The field shows whatever updateTopUpAmount stores in state, since every
                    // keystroke goes through the view model. The Decimal keyboard type is only a
                    // hint and does not filter the characters typed.
                    OutlinedTextField(
                        value = state.topUpAmountRubles,
                        onValueChange = { viewModel.updateTopUpAmount(it) },
                        label = { Text("Сумма пополнения") },
                        modifier = Modifier.fillMaxWidth().keepFocusedFieldVisible(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                    // The limit is only displayed here; this screen does not check the amount
                    // against it.
                    Text(
                        "Лимит пополнения: от 100 до 1 000 000 ₽",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Disabled while a submission is in flight, so repeated taps cannot start a
                    // second topUp call before the first finishes.
                    Button(
                        onClick = { viewModel.topUp() },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.isTopUpSubmitting,
                    ) {
                        Text(if (state.isTopUpSubmitting) "Создаём платёж…" else "Пополнить")
                    }
                    // Shown when a top-up was submitted but state currently holds no payment URL
                    // to open.
                    if (state.topUpSubmitted && state.paymentUrl == null) {
                        Text(
                            "Платёж создан. Ссылка на оплату пока недоступна.",
                        )
                    }
                    // Renders the same state.error that would replace the whole screen if there
                    // were no accounts.
                    state.error?.let { VeErrorMessage(it) }
                }
            }
            item {
                Text("История операций", style = MaterialTheme.typography.titleLarge)
            }
            // The placeholder appears whenever the entry list is empty, including before any
            // account has been tapped.
            if (state.entries.isEmpty()) {
                item {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                        ),
                    ) {
                        Text(
                            "Операций пока нет",
                            modifier = Modifier.padding(14.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
            // Entry keys use the raw id. Account keys carry a prefix so the two kinds of key
            // cannot collide.
            items(state.entries, key = { it.id }) { entry ->
                WalletLedgerEntryCard(entry = entry, onClick = { selectedEntry = entry })
            }
            // The pager footer is added only once an account is selected.
            if (state.selectedAccountId != null) item { PaginationFooter(viewModel.pager) }
        }
    }

    // The sheet sits outside the when, so it can stay open whichever branch is showing. Dismissing
    // it clears selectedEntry.
    selectedEntry?.let { entry ->
        WalletLedgerEntryDetails(entry = entry, onDismiss = { selectedEntry = null })
    }
}

/**
 * Colours the card and the sign of the amount by presentation.isIncome: the success colours for
 * income, the error colours otherwise.
 */
@Composable
private fun WalletLedgerEntryCard(entry: LedgerEntryDto, onClick: () -> Unit) {
    val presentation = entry.presentation()
    val tone = if (presentation.isIncome) VeStatusColors.success else MaterialTheme.colorScheme.error
    val container = if (presentation.isIncome) VeStatusColors.successContainer else MaterialTheme.colorScheme.errorContainer
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(0.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Surface(
                modifier = Modifier.size(42.dp),
                shape = MaterialTheme.shapes.medium,
                color = container,
                contentColor = tone,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(painterResource(presentation.icon), contentDescription = null, modifier = Modifier.size(20.dp))
                }
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Text(
                    text = presentation.title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = entry.created_at.toWalletDateTime(),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                // The "+" or "−" comes from isIncome, not from the sign of amount_minor.
                // formatMinorMoney formats the amount from minor units in the entry's currency.
                Text(
                    text = "${if (presentation.isIncome) "+" else "−"}${entry.amount_minor.formatMinorMoney(entry.currency)}",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = tone,
                )
                Text(
                    text = if (presentation.isIncome) "Зачислено" else "Списано",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * A bottom sheet that repeats the card's title, signed amount and status. It adds the translated
 * direction, the raw reference type, the reference id, the currency and the formatted date.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WalletLedgerEntryDetails(entry: LedgerEntryDto, onDismiss: () -> Unit) {
    val presentation = entry.presentation()
    val tone = if (presentation.isIncome) VeStatusColors.success else MaterialTheme.colorScheme.error
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text("Детали операции", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            Text(presentation.title, style = MaterialTheme.typography.titleMedium)
            Text(
                "${if (presentation.isIncome) "+" else "−"}${entry.amount_minor.formatMinorMoney(entry.currency)}",
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = tone,
            )
            WalletDetailRow("Статус", if (presentation.isIncome) "Зачислено" else "Списано")
            // An unrecognised direction is shown unchanged, in its original case.
            WalletDetailRow("Направление", entry.direction.toWalletDirection())
            WalletDetailRow("Тип операции", entry.reference_type)
            WalletDetailRow("Идентификатор", entry.reference_id)
            WalletDetailRow("Валюта", entry.currency)
            WalletDetailRow("Дата", entry.created_at.toWalletDateTime())
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Stacks a muted label above its value. Used for each line of the details sheet.
 */
@Composable
private fun WalletDetailRow(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
        Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.bodyLarge)
    }
}

// Income/expense is decided by the direction; the title and icon by the reference type.
private fun LedgerEntryDto.presentation(): WalletEntryPresentation {
    // Both fields are lowercased, so matching ignores case: "TopUp" and "CREDIT" match like their
    // lowercase forms.
    val type = reference_type.lowercase()
    val direction = direction.lowercase()
    // Only these five exact directions count as income. Any other value, including "debit" or an
    // unknown one, is treated as an expense.
    val isIncome = direction in setOf("credit", "income", "in", "deposit", "refund")
    // The first matching substring wins, so the order matters. "completion_complaint_refund" gets
    // the dispute-refund title rather than the plain refund one, and "order_payment" gets the
    // top-up title because "payment" is checked before "order".
    val title = when {
        type.contains("completion_complaint") -> "Возврат по спору"
        type.contains("topup") || type.contains("top_up") || type.contains("payment") -> "Пополнение кошелька"
        type.contains("refund") -> "Возврат средств"
        type.contains("commission") -> "Комиссия сервиса"
        type.contains("withdraw") || type.contains("payout") -> "Вывод средств"
        type.contains("dispute") -> "Корректировка по спору"
        type.contains("order") || type.contains("assignment") ->
            if (isIncome) "Оплата за задание" else "Оплата задания"
        else -> if (isIncome) "Зачисление средств" else "Списание средств"
    }
    // The icon uses its own order, checking order or assignment before commission. So
    // "order_commission" gets the commission title but the assignment icon.
    val icon = when {
        type.contains("order") || type.contains("assignment") -> VeIcons.assignment
        type.contains("commission") -> VeIcons.info
        isIncome -> VeIcons.add
        else -> VeIcons.send
    }
    return WalletEntryPresentation(title, isIncome, icon)
}

/**
 * Parses an ISO-8601 timestamp that carries an offset and formats it with Russian month names in
 * that same offset, not the device's time zone. Any string that fails to parse, including an empty
 * one, is returned as it was.
 */
private fun String.toWalletDateTime(): String =
    runCatching {
        OffsetDateTime.parse(this).format(DateTimeFormatter.ofPattern("d MMMM, HH:mm", Locale("ru")))
    }.getOrDefault(this)

/**
 * Maps directions to a Russian label. The income values match the isIncome set in presentation,
 * "expense", "payout", "withdraw", "out" and "debit" map to the debit label, and anything else
 * passes through unchanged.
 */
private fun String.toWalletDirection(): String =
    when (lowercase()) {
        "credit", "income", "refund", "in", "deposit" -> "Пополнение"
        "expense", "payout", "withdraw", "out", "debit" -> "Списание"
        else -> this
    }
