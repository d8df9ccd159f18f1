/*
 * Binds the account form to AccountViewModel. Each field shows its state value, and every
 * keystroke goes back through a setter. The photo picker calls uploadAvatar with the content
 * resolver on its own path, separate from save(). The city field offers suggestions only until a
 * city is chosen from them. Messages and the save spinner come from the same state object.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.core.design.component.keepFocusedFieldVisible
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.model.CustomerUi
import ru.selbedex.app.core.network.toAvatarUrl
import ru.selbedex.app.designsystem.component.avatar.UserAvatar
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.textfield.VeTextField

/**
 * Account data: avatar, name, e-mail and city, saved together; a new avatar uploads as soon as it
 * is picked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScreen(
    onBack: () -> Unit,
    viewModel: AccountViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates are drawn only while the screen is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The resolver is read here, during composition, because the picker callback runs outside it
    // and uploadAvatar takes the resolver to read the picked content.
    val resolver = LocalContext.current.contentResolver
    // GetContent returns null when the user leaves the picker without choosing, and then nothing
    // is uploaded.
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.uploadAvatar(resolver, it) }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Аккаунт") },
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
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                UserAvatar(CustomerUi(id = 0, name = state.name, avatar = state.avatar.toAvatarUrl()), Modifier.size(72.dp))
                TextButton(onClick = { pickAvatar.launch("image/*") }, enabled = !state.saving) {
                    Text("Сменить фото")
                }
            }
            VeTextField(value = state.name, onValueChange = viewModel::setName, label = "Имя")
            VeTextField(
                value = state.email,
                onValueChange = viewModel::setEmail,
                label = "E-mail",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            // The hint under the field uses the same condition as the suggestion list below, so
            // typed text without a chosen city always shows both.
            VeTextField(
                value = state.cityQuery,
                onValueChange = viewModel::setCityQuery,
                label = "Город",
                leadingIcon = VeIcons.location,
                modifier = Modifier.keepFocusedFieldVisible(),
                supportingText = if (state.cityId == null && state.cityQuery.isNotBlank()) "Выберите город из списка" else null,
            )
            // Suggestions show while the typed text is not a chosen city yet.
            if (state.cityId == null && state.cityQuery.isNotBlank()) {
                // Matching trims the query and compares name prefixes ignoring case, keeping the
                // list's own order and at most five hits. With the query " ка ", only names
                // starting with "ка" or "Ка" qualify, and any match after the fifth is dropped. A
                // tap hands the city to selectCity.
                state.cities
                    .filter { it.name.startsWith(state.cityQuery.trim(), ignoreCase = true) }
                    .take(5)
                    .forEach { city ->
                        Text(
                            text = city.displayName,
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { viewModel.selectCity(city) }
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                        )
                    }
            }
            // The error and success lines are separate state fields, so both show when both are
            // set.
            state.errorMessage?.let { VeErrorMessage(it) }
            state.successMessage?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
            // Unlike the photo button, no enabled flag is passed here. isLoading follows
            // state.saving.
            VeButton(text = "Сохранить", onClick = { viewModel.save() }, isLoading = state.saving)
        }
    }
}
