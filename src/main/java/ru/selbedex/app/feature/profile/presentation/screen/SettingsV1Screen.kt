/*
 * Binds three independent sections to SettingsV1ViewModel. The theme choice calls setThemeMode on
 * each tap. Four notification switches are sent together by savePreferences. Three password fields
 * are sent by changePassword. Both actions share isSaving and the single error and success lines
 * at the bottom, so a message there may belong to either section.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.core.datastore.ThemeMode
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.textfield.VePasswordField

/**
 * Settings: the app's theme (applied at once), the notification switches (sent with "Сохранить"),
 * and the password change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsV1Screen(
    onBack: () -> Unit,
    viewModel: SettingsV1ViewModel = hiltViewModel(),
) {
    // Reads uiState with lifecycle awareness, and every control below draws from this one
    // snapshot.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Настройки") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(painterResource(VeIcons.arrowBack), "Назад") }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("Тема", style = MaterialTheme.typography.titleLarge)
            // The list fixes both the order and the labels of the options. The checked radio is
            // the one whose mode equals state.themeMode.
            listOf(
                ThemeMode.SYSTEM to "Как в системе",
                ThemeMode.LIGHT to "Светлая",
                ThemeMode.DARK to "Тёмная",
            ).forEach { (mode, title) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = state.themeMode == mode, onClick = { viewModel.setThemeMode(mode) }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick = null leaves the tap to the row's selectable modifier, so the whole
                    // row, label included, selects the mode and the radio takes no separate click.
                    RadioButton(selected = state.themeMode == mode, onClick = null)
                    Text(title, modifier = Modifier.padding(start = 12.dp))
                }
            }

            Text("Уведомления", style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(top = 16.dp))
            // Each switch reports through its own setter. The four values are sent together by
            // savePreferences.
            SettingsSwitch("Статусы заказов", state.orderUpdates, viewModel::setOrderUpdates)
            SettingsSwitch("Сообщения", state.messages, viewModel::setMessages)
            SettingsSwitch("Споры", state.disputes, viewModel::setDisputes)
            SettingsSwitch("Заказы всех категорий", state.allCategories, viewModel::setAllCategories)
            // The button is enabled only while isLoadingPreferences is false, and its spinner
            // follows isSaving, which it shares with the password button.
            VeButton(
                text = "Сохранить",
                onClick = viewModel::savePreferences,
                enabled = !state.isLoadingPreferences,
                isLoading = state.isSaving,
            )

            Text("Смена пароля", style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(top = 16.dp))
            // The three fields go to changePassword as they stand, and this screen does not check
            // whether the new password and its repeat match.
            VePasswordField(value = state.currentPassword, onValueChange = viewModel::setCurrentPassword, label = "Текущий пароль")
            VePasswordField(value = state.password, onValueChange = viewModel::setPassword, label = "Новый пароль")
            VePasswordField(value = state.confirmation, onValueChange = viewModel::setConfirmation, label = "Повторите пароль")
            // This button has no enabled flag and shares isSaving, so during either save both
            // buttons show loading.
            VeButton(text = "Сменить пароль", onClick = viewModel::changePassword, isLoading = state.isSaving)

            // One error field and one success field serve both sections.
            state.errorMessage?.let { VeErrorMessage(it) }
            state.successMessage?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        }
    }
}

/**
 * Builds a row with a label that fills the free width and a switch at the right edge. Only the
 * Switch itself takes taps, not the label.
 */
@Composable
private fun SettingsSwitch(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
