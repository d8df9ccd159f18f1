/*
 * Renders the form for opening a dispute on one order and hands every edit and submission to
 * CreateDisputeViewModel. The screen keeps no state of its own. It reads uiState with lifecycle
 * awareness, sends each keystroke back through updateSubject and updateDescription, and calls
 * submit with the orderId it was given. It leaves the screen through onSubmitted once the view
 * model reports submitted, and handles back navigation through onBack.
 */
package ru.selbedex.app.feature.dispute.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.LaunchedEffect
import ru.selbedex.app.core.design.component.keepFocusedFieldVisible
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.common.ErrorScreen

@Composable
fun CreateDisputeScreen(orderId: String, onBack: () -> Unit, onSubmitted: () -> Unit, viewModel: CreateDisputeViewModel = hiltViewModel()) {
    // Collection pauses while the lifecycle is below STARTED, so state updates made in the
    // background show up when the screen becomes visible again.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the flag, so the effect runs again only when submitted changes, not on every
    // recomposition. When it turns true, onSubmitted is called for that change.
    LaunchedEffect(state.submitted) { if (state.submitted) onSubmitted() }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) { IconButton(onClick = onBack) { Text("←") }; Text("Открыть спор", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold) }
        Card(Modifier.fillMaxWidth(), MaterialTheme.shapes.medium, CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)) {
            Column(Modifier.padding(16.dp)) { Text("Опишите проблему по заказу", style = MaterialTheme.typography.bodyMedium) }
        }
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The fields are controlled, so typed text appears only after the view model writes it
            // into uiState and the screen recomposes.
            OutlinedTextField(state.subject, viewModel::updateSubject, label = { Text("Тема") }, placeholder = { Text("Кратко о проблеме") }, singleLine = true, modifier = Modifier.fillMaxWidth().keepFocusedFieldVisible(), keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences))
            OutlinedTextField(state.description, viewModel::updateDescription, label = { Text("Описание") }, placeholder = { Text("Подробно опишите ситуацию") }, minLines = 5, modifier = Modifier.fillMaxWidth().keepFocusedFieldVisible(), keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences))
        }
        // The trailing lambda retries by calling submit with the same orderId. Unlike the button
        // below, it does not check that the fields are non-blank.
        state.error?.let { ErrorScreen(it) { viewModel.submit(orderId) } }
        // isNotBlank ignores whitespace. A subject of "  " keeps the button disabled even when the
        // description is filled in.
        VeButton("Отправить обращение", enabled = state.subject.isNotBlank() && state.description.isNotBlank(), loading = state.isSubmitting, onClick = { viewModel.submit(orderId) })
    }
}
