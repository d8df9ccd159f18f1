/*
 * Shows one conversation from a Hilt-provided view model whose uiState drives everything on
 * screen. For each conversation id, it marks the screen visible while started and asks the view
 * model to load. The state then picks a full-screen loader, a full-screen error with retry, or the
 * message list with an input row. The list paints its own scrollbar from the LazyColumn's layout
 * info and ends with a pagination footer bound to the view model's pager. Typing and sending go
 * through updateDraft and send on the same view model.
 */
package ru.selbedex.app.feature.conversation.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.ranges.coerceAtLeast
import ru.selbedex.app.core.design.component.keepFocusedFieldVisible
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.PaginationFooter
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.common.VeLoading

/** Экран диалога. */
@Composable
fun ConversationScreen(
    conversationId: Long,
    orderId: String? = null,
    viewModel: ConversationViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on conversationId, so switching conversations re-registers visibility;
    // setVisible(false) runs on stop or when the effect leaves composition.
    LifecycleStartEffect(conversationId) {
        viewModel.setVisible(true)
        onStopOrDispose { viewModel.setVisible(false) }
    }

    // Runs again whenever conversationId changes, and it also passes orderId to the load.
    LaunchedEffect(conversationId) {
        viewModel.load(conversationId, orderId)
    }

    when {
        // The loader covers the screen only while no messages exist yet; a reload with messages
        // already present falls through to the list.
        state.isLoading && state.messages.isEmpty() -> VeLoading(fullScreen = true)
        // The error takes the whole screen only before the first successful load; after that,
        // errors appear inline under the list instead.
        state.error != null && !state.hasLoaded -> ErrorScreen(
            message = state.error.orEmpty(),
            onRetry = { viewModel.load(conversationId) },
        )
        else -> Column(Modifier.fillMaxSize().padding(16.dp)) {
            val listState = rememberLazyListState()

            // Кастомный скроллбар
            val layoutInfo by remember { derivedStateOf { listState.layoutInfo } }
            // Both counts include the pagination footer item, and items only partly on screen
            // count as visible.
            val visibleCount = layoutInfo.visibleItemsInfo.size
            val totalCount = layoutInfo.totalItemsCount
            // Hides the scrollbar when everything fits, and also before the first layout, when
            // visibleCount is 0.
            val canScroll = totalCount > visibleCount && visibleCount > 0
            val scrollbarTrackColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f)
            val scrollbarThumbColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
            // weight(1f) gives the list the height left above the input row; drawContent comes
            // first so the scrollbar paints over the messages.
            Box(Modifier.fillMaxWidth().weight(1f).drawWithContent {
                drawContent()
                if (canScroll) {
                    val scrollbarWidth = 3.dp.toPx()
                    val inset = 2.dp.toPx()
                    val trackHeight = size.height - 2 * inset
                    // Thumb height matches the visible share of the track. For example, a 600 px
                    // track with 10 of 50 items visible gives 120 px, but never less than 28dp.
                    val thumbHeight = (visibleCount * trackHeight / totalCount)
                        .coerceAtLeast(28.dp.toPx())
                    val firstVisible = layoutInfo.visibleItemsInfo.firstOrNull()
                    // Scales the first visible index over the scrollable range. For example, with
                    // track 600, thumb 120, index 20, total 50 and visible 10, 480 × 20 / 40 = 240
                    // px, then the inset is added.
                    val thumbTop = (trackHeight - thumbHeight) * (firstVisible?.index ?: 0) /
                        (totalCount - visibleCount).coerceAtLeast(1) + inset

                    // Track
                    drawRoundRect(
                        color = scrollbarTrackColor,
                        topLeft = Offset(size.width - scrollbarWidth, inset),
                        size = Size(scrollbarWidth, trackHeight),
                        cornerRadius = CornerRadius(scrollbarWidth)
                    )
                    // Thumb
                    drawRoundRect(
                        color = scrollbarThumbColor,
                        topLeft = Offset(size.width - scrollbarWidth, thumbTop),
                        size = Size(scrollbarWidth, thumbHeight),
                        cornerRadius = CornerRadius(scrollbarWidth)
                    )
                }
            }) {
                // The end padding keeps message text clear of the 3dp scrollbar at the right edge.
                LazyColumn(
                    Modifier.fillMaxSize().padding(end = 8.dp),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Message ids are used as keys and must be unique, or LazyColumn throws; a
                    // null body renders as empty text.
                    items(state.messages, key = { it.id }) { message ->
                        Text(message.body ?: "")
                    }
                    // The footer is the last item, so it counts toward the scrollbar's totalCount.
                    item { PaginationFooter(viewModel.pager) }
                }
            }
            // Shows errors that arrive after the first load without hiding the messages already on
            // screen.
            state.error?.let { VeErrorMessage(it) }
            if (state.canSend) {
                OutlinedTextField(
                    value = state.draft,
                    onValueChange = viewModel::updateDraft,
                    // Общий хелпер: поле в фокусе остаётся видимым над клавиатурой.
                    modifier = Modifier.fillMaxWidth().keepFocusedFieldVisible(),
                    label = { Text("Сообщение") },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                )
                // Disabled while a send is in flight or the draft is blank or whitespace-only,
                // which blocks double sends.
                Button(onClick = viewModel::send, enabled = !state.isSending && state.draft.isNotBlank()) {
                    Text(if (state.isSending) "Отправляем…" else "Отправить")
                }
            } else {
                // When canSend is false, this notice replaces the whole input row.
                Text("Отправка сообщений недоступна")
            }
        }
    }
}
