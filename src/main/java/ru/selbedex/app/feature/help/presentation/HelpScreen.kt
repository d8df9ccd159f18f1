/*
 * Renders the help screen from the HelpViewModel state: a paged list of the user's requests, a
 * bottom-sheet form for a new request, and a dialog with one request's details and the admin
 * reply. The composables only read the collected state and pass each user action to a view-model
 * method, such as showForm, submit, openRequest, loadMore or replyDisplayed. The sheet is shown
 * while formVisible is true and the dialog while selectedId is non-null, so closing either means
 * the view model clears that flag. The private helpers draw the list cards, status labels, error
 * blocks and localized dates.
 */
package ru.selbedex.app.feature.help.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.feature.help.data.HelpRequestDto
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The requestId argument lets a caller open a specific request's details directly, without a tap
 * on its card.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpScreen(
    onBack: () -> Unit,
    requestId: String? = null,
    viewModel: HelpViewModel = hiltViewModel(),
) {
    // Collection is lifecycle-aware, so state updates are not collected while the screen is
    // stopped.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // onResume runs on every resume, including the first one, so the list can refresh after
    // returning to the screen. The pause callback is empty because there is nothing to undo.
    LifecycleResumeEffect(Unit) {
        viewModel.onResume()
        onPauseOrDispose {}
    }
    // Keyed on requestId, so it runs again only when the id changes and not on recomposition. A
    // null id opens nothing.
    LaunchedEffect(requestId) { requestId?.let(viewModel::openRequest) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(VeIcons.ChevronLeft), null)
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                ),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The header and the add button are always the first item, even while loading or after
            // an error.
            item {
                Text(
                    "Ваши запросы",
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    "Задайте вопрос службе помощи. Ответ администратора появится в вашем запросе.",
                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                VeButton("Добавить запрос", onClick = viewModel::showForm)
            }
            // Loading, error and the list can appear together, so a refresh keeps the already
            // loaded cards visible under the spinner.
            if (state.loading) item { CircularProgressIndicator() }
            state.error?.let { error -> item { HelpError(error, viewModel::refresh) } }
            // The empty-state text appears only when there is no load in progress and no error. An
            // empty list after a failure therefore shows just the error with its retry button.
            if (!state.loading && state.error == null && state.requests.isEmpty()) item {
                Text("У вас пока нет запросов.")
            }
            // Keys come from the request id, so rows keep their identity as more pages are
            // appended. LazyColumn requires these keys to be unique.
            items(state.requests, key = { it.id }) { request ->
                HelpRequestCard(request) { viewModel.openRequest(request.id) }
            }
            // The button is hidden while loading, so loadMore cannot be triggered twice for the
            // same page.
            if (state.hasMore && !state.loading) item {
                OutlinedButton(onClick = viewModel::loadMore, modifier = Modifier.fillMaxWidth()) { Text("Показать ещё") }
            }
        }
    }

    if (state.formVisible) {
        ModalBottomSheet(
            onDismissRequest = viewModel::hideForm,
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { !state.submitting || it != SheetValue.Hidden },
            ),
        ) {
            // imePadding and the scroll together keep the fields and the button reachable above
            // the keyboard.
            Column(
                modifier = Modifier.fillMaxWidth().imePadding().verticalScroll(rememberScrollState()).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text("Новый запрос", style = MaterialTheme.typography.headlineSmall)
                Text(
                    "Опишите вопрос. Не указывайте пароли, коды подтверждения и полные данные банковских карт.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                OutlinedTextField(
                    value = state.subject, onValueChange = viewModel::subjectChanged,
                    label = { Text("Тема") }, modifier = Modifier.fillMaxWidth(), enabled = !state.submitting,
                    supportingText = { Text("${state.subject.length}/120 · От 3 символов") },
                    shape = MaterialTheme.shapes.medium,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    singleLine = true,
                )
                OutlinedTextField(
                    value = state.message, onValueChange = viewModel::messageChanged,
                    label = { Text("Сообщение") }, modifier = Modifier.fillMaxWidth(), enabled = !state.submitting,
                    supportingText = { Text("${state.message.length}/4000 · От 10 символов") },
                    shape = MaterialTheme.shapes.medium,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    maxLines = 10,
                    minLines = 5,
                )
                // A null result means the form is valid. Any non-null value is a message shown to
                // the user and keeps the submit button disabled.
                val validationError = validateHelpRequest(state.subject, state.message)
                // The local validation message appears only once both fields reach their minimum length
                val formError = state.formError
                    ?: validationError?.takeIf { state.subject.length >= 3 && state.message.length >= 10 }
                // A formError from state takes precedence over the local message. For example, a
                // 2-character subject keeps the button disabled without showing any text, because
                // the local message is suppressed.
                formError?.let {
                    Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                }
                VeButton(
                    "Отправить запрос",
                    onClick = viewModel::submit,
                    loading = state.submitting,
                    enabled = !state.submitting && validationError == null,
                )
            }
        }
    }

    // Retry calls openRequest again with the same selected id, so a failed detail load is fetched
    // again.
    state.selectedId?.let {
        HelpDetailsDialog(state, viewModel::closeRequest, { viewModel.openRequest(it) }, viewModel::replyDisplayed)
    }
}

/**
 * Shows a card with the subject, the date, a status label and, at most, one reply label.
 */
@Composable
private fun HelpRequestCard(dto: HelpRequestDto, onClick: () -> Unit) {
    VeCard(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), contentPadding = PaddingValues(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(dto.subject, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium, overflow = TextOverflow.Ellipsis, maxLines = 2)
                Icon(painterResource(VeIcons.ChevronRight), "Открыть запрос", Modifier.size(20.dp))
            }
            Text(dto.created_at.helpDate(), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                HelpLabel(helpStatusTitle(dto.status), false)
                // An unread reply takes precedence. Otherwise, a reply flag or a loaded reply body
                // shows the plain reply label, and with neither, only the status label appears.
                if (dto.has_unread_reply) HelpLabel("Новый ответ", true)
                else if (dto.has_reply || dto.reply != null) HelpLabel("Ответ администратора", true)
            }
        }
    }
}

/**
 * highlighted switches to the primary container colours, which are used for reply labels.
 */
@Composable
private fun HelpLabel(text: String, highlighted: Boolean) {
    Surface(
        shape = MaterialTheme.shapes.small,
        color = if (highlighted) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
        contentColor = if (highlighted) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
    ) { Text(text, modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp), style = MaterialTheme.typography.labelMedium) }
}

/**
 * Shows the loading, loaded and failed detail states. They are not exclusive, so a spinner can sit
 * above stale detail or an error.
 */
@Composable
private fun HelpDetailsDialog(
    state: HelpUiState,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onReplyDisplayed: (String, String) -> Unit,
) {
    // The content is capped at 60% of the screen height and scrolls past that. For example, an
    // 800dp-tall screen gives a 480dp cap.
    val maxHeight = LocalConfiguration.current.screenHeightDp * 0.6f
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {},
        text = {
            Column(modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)) {
                if (state.detailLoading) CircularProgressIndicator(modifier = Modifier.size(28.dp))
                state.detail?.let { detail ->
                    Text(detail.subject, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                    Text("${detail.created_at.helpDate()} · ${helpStatusTitle(detail.status)}", style = MaterialTheme.typography.labelMedium)
                    Text(detail.message, style = MaterialTheme.typography.bodyLarge)
                    detail.reply?.let { reply ->
                        HorizontalDivider()
                        Surface(shape = MaterialTheme.shapes.medium, color = MaterialTheme.colorScheme.primaryContainer) {
                            Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                Text("Ответ администратора", style = MaterialTheme.typography.titleSmall)
                                Text(reply.created_at.helpDate(), style = MaterialTheme.typography.labelMedium)
                                Text(reply.message, style = MaterialTheme.typography.bodyLarge)
                            }
                        }
                        // Reports the reply as seen once per pair of detail id and reply id while
                        // the reply is on screen. Recomposition does not fire it again, but a
                        // different reply does.
                        LaunchedEffect(detail.id, reply.id) { onReplyDisplayed(detail.id, reply.id) }
                    }
                }
                // The error block reuses the same retry path as the list, with onRetry reopening
                // the selected request.
                state.detailError?.let { HelpError(it, onRetry) }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Закрыть") } },
    )
}

/**
 * Shows the message in the error colour, with a retry button beneath it.
 */
@Composable
private fun HelpError(message: String, onRetry: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onRetry) { Text("Повторить") }
    }
}

/**
 * Parses an ISO-8601 timestamp with an offset, converts it to the device zone, and formats it with
 * Russian month names. For example, 12:00 at +00:00 shows as 15:00 on a +03:00 device. Any parse
 * failure falls back to the placeholder text instead of throwing.
 */
private fun String.helpDate(): String = runCatching {
    OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm", Locale.forLanguageTag("ru-RU")))
}.getOrDefault("Дата уточняется")
