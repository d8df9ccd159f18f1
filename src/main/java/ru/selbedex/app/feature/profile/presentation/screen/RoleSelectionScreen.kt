/*
 * Shows a prompt that greets the user by name and offers a choice of two roles. The state comes
 * from a Hilt-provided RoleSelectionViewModel, and each tap passes its UserRole to model.select.
 * onRoleSelected runs once the state reports completion, and an error message appears while
 * state.error is set.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.designsystem.component.common.VeErrorMessage

@Composable
fun RoleSelectionScreen(
    onRoleSelected: () -> Unit,
    model: RoleSelectionViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and the latest state is read again
    // when it resumes.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Keyed on completed, so onRoleSelected runs once when the flag turns true; later recompositions
    // with the same value do not call it again, and a flag that is already true on entry fires it
    // immediately.
    LaunchedEffect(state.completed) { if (state.completed) onRoleSelected() }
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Добро пожаловать, ${state.name}! Выберите кем хотите начать с нами работать.", style = MaterialTheme.typography.headlineSmall)
        // Each button is enabled only while isSaving is false and its role is in roles. With roles
        // = {CUSTOMER}, only this button is active, and the default empty set disables both.
        Button(onClick = { model.select(UserRole.CUSTOMER) }, enabled = !state.isSaving && state.roles.contains(UserRole.CUSTOMER), modifier = Modifier.fillMaxWidth()) { Text("Я заказчик") }
        Button(onClick = { model.select(UserRole.EXECUTOR) }, enabled = !state.isSaving && state.roles.contains(UserRole.EXECUTOR), modifier = Modifier.fillMaxWidth()) { Text("Я исполнитель") }
        // Shown below the buttons only while error is non-null.
        state.error?.let { VeErrorMessage(it) }
    }
}
