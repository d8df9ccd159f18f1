/*
 * Shows the conversations from the view model's UI state as a full-screen loader, an error screen
 * with retry, or a scrollable list of cards. The current session user is collected alongside so
 * each card can label the other participant. Tapping a card hands its id and order id to the
 * caller.
 */
package ru.selbedex.app.feature.conversation.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.PaginationFooter
import ru.selbedex.app.designsystem.component.common.VeLoading

@Composable
fun ConversationListScreen(onConversationClick: (Long, String) -> Unit, viewModel: ConversationListViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Until the session flow emits, the default SessionUser is used for the id comparisons below.
    val user by viewModel.sessionManager.currentUser.collectAsStateWithLifecycle(initialValue = SessionUser())
    when {
        // The loader replaces the screen only while nothing is loaded; once items exist, a reload
        // keeps the list visible.
        uiState.isLoading && uiState.items.isEmpty() -> VeLoading(fullScreen = true)
        // An error with items already loaded falls through to the list instead of hiding it.
        uiState.error != null && uiState.items.isEmpty() -> ErrorScreen(uiState.error.orEmpty(), viewModel::load)
        else -> {
            LazyColumn(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                // Keys must be unique: two conversations with the same id make the lazy list
                // throw.
                items(uiState.items, key = { it.id }) { conversation ->
                    Card(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).clickable { onConversationClick(conversation.id, conversation.order_id) }) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            Text(conversation.order_title)
                            Text("Последнее сообщение: ${conversation.last_message?.body ?: "—"}")
                            // The time falls back from the last message's creation time to
                            // last_message_at, then to a dash.
                            Text(conversation.last_message?.created_at ?: conversation.last_message_at ?: "—")
                            // The other side of the conversation, i.e. the first participant that is not the current user
                            conversation.participants.firstOrNull { it.id != user.id }?.let {
                                // When the current user sent the last message, the "you" label
                                // replaces the other participant's name.
                                Text(if (conversation.last_message?.sender_id == user.id) "Автор: Вы" else "Собеседник: ${it.name}")
                            }
                        }
                    }
                }
                // The pagination footer always comes after the last conversation.
                item { PaginationFooter(viewModel.pager) }
            }
        }
    }
}
