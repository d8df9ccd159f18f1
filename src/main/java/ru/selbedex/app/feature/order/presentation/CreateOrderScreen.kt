package ru.selbedex.app.feature.order.presentation

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.extensions.rublesToMinorOrNull
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.textfield.VeTextField
import ru.selbedex.app.feature.cities.presentation.CityAutocompleteField

/**
 * Creating an order, or editing the one with [editId]: first the kind of order, then either the
 * transportation wizard or the form of any other order. Saving keeps the order as a draft and
 * hands its id to [onCreated].
 */
@Composable
fun CreateOrderScreen(
    onCreated: (String) -> Unit,
    editId: String? = null,
    viewModel: CreateOrderViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val currentOnCreated by rememberUpdatedState(onCreated)
    // Saved so that a recreated screen doesn't ask for the location a second time.
    var locationAsked by rememberSaveable { mutableStateOf(false) }
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result -> viewModel.resolveInitialCity(result.values.any { it }) }

    LaunchedEffect(editId) {
        if (editId != null) {
            viewModel.loadForEdit(editId)
        } else if (!locationAsked) {
            // A new order starts in the city the device is in; without permission the profile city
            // stays.
            locationAsked = true
            val granted = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
            if (granted) {
                viewModel.resolveInitialCity(true)
            } else {
                locationPermissionLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                )
            }
        }
    }
    LaunchedEffect(state.createdOrderId) { state.createdOrderId?.let(currentOnCreated) }

    val enabled = !state.isSaving && !state.isCreationBlocked
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = if (editId != null) "Редактирование задания" else "Новое задание",
            style = MaterialTheme.typography.headlineSmall,
        )
        if (state.isReferenceLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        if (state.isCreationBlocked) {
            VeErrorMessage(state.creationBlockReason ?: "Сначала завершите текущее задание.")
        }
        when (state.selectedCategoryType) {
            null -> {
                OrderTypeChoice(enabled = enabled, onSelected = viewModel::selectCategoryType)
                state.errorMessage?.let { VeErrorMessage(it) }
            }
            else -> {
                TextButton(onClick = { viewModel.selectCategoryType(null) }, enabled = enabled) {
                    Icon(painter = painterResource(VeIcons.arrowBack), contentDescription = null)
                    Text(modifier = Modifier.padding(start = 8.dp), text = "Изменить тип заказа")
                }
                if (state.selectedCategoryType == "transportation") {
                    TransportationOrderWizard(state, viewModel, enabled)
                } else {
                    OrderForm(state, viewModel, enabled, isEditing = editId != null)
                }
            }
        }
    }
}

@Composable
private fun OrderTypeChoice(enabled: Boolean, onSelected: (String) -> Unit) {
    Text("Что нужно сделать?", style = MaterialTheme.typography.titleMedium)
    OrderTypeCard(
        title = "Перевозка",
        text = "Такси, грузы и переезды: точки отправления и прибытия и маршрут.",
        enabled = enabled,
        onClick = { onSelected("transportation") },
    )
    OrderTypeCard(
        title = "Другое задание",
        text = "Ремонт, уборка, доставка и другие работы по адресу.",
        enabled = enabled,
        onClick = { onSelected("other") },
    )
}

@Composable
private fun OrderTypeCard(title: String, text: String, enabled: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** The form of every order that is not a transportation: one place, one price, up to three files. */
@Composable
private fun OrderForm(
    state: CreateOrderUiState,
    viewModel: CreateOrderViewModel,
    enabled: Boolean,
    isEditing: Boolean,
) {
    val context = LocalContext.current
    val attachmentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
    ) { uris -> viewModel.addAttachments(context.contentResolver, uris) }
    val price = state.amountRubles.rublesToMinorOrNull()

    VeCard(Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Основная информация", style = MaterialTheme.typography.titleLarge)
            OrderCategoryPicker(
                categories = state.categories.filter { it.categoryType == state.selectedCategoryType },
                selectedCategoryId = state.selectedCategoryId,
                enabled = enabled && !state.isReferenceLoading,
                onSelected = viewModel::selectCategory,
            )
            VeTextField(
                value = state.title,
                onValueChange = viewModel::updateTitle,
                label = "Название",
                enabled = enabled,
                isError = state.hasForbiddenTitlePriceMention,
                helperText = if (state.hasForbiddenTitlePriceMention) {
                    "Не указывайте цену или условия оплаты — используйте поле «Цена задания»."
                } else {
                    "Обязательное поле. Коротко: что нужно сделать."
                },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            )
            VeTextField(
                value = state.description,
                onValueChange = viewModel::updateDescription,
                label = "Описание задачи и объём работ",
                enabled = enabled,
                isError = state.hasForbiddenDescriptionPriceMention,
                helperText = if (state.hasForbiddenDescriptionPriceMention) {
                    "Не указывайте цену или условия оплаты — используйте поле «Цена задания»."
                } else {
                    "${state.description.length}/500 · Обязательное поле. Не указывайте цену или условия оплаты."
                },
                modifier = Modifier.heightIn(min = 144.dp),
                singleLine = false,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Default,
                ),
            )
            VeTextField(
                value = state.amountRubles,
                onValueChange = viewModel::updateAmountMinor,
                label = "Цена задания",
                trailingIcon = { Text("₽", style = MaterialTheme.typography.titleLarge) },
                enabled = enabled,
                isError = state.amountRubles.isNotBlank() && (price == null || price !in 10_000L..100_000_000L),
                helperText = "Обязательное поле. Фиксированная цена: от 100 до 1 000 000 ₽.",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
        }
    }

    VeCard(Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Место выполнения", style = MaterialTheme.typography.titleLarge)
            CityAutocompleteField(
                value = state.cityQuery,
                cities = state.cities,
                onValueChange = viewModel::updateCityQuery,
                onCitySelected = viewModel::selectCity,
                isLoading = state.isCityResolving,
                enabled = enabled,
                supportingText = state.citySource,
            )
            val latitude = state.latitude
            val longitude = state.longitude
            if (latitude != null && longitude != null) {
                Box(modifier = Modifier.fillMaxWidth().height(260.dp).clip(MaterialTheme.shapes.medium)) {
                    CreateOrderMap(
                        latitude,
                        longitude,
                        0.dp,
                        viewModel::updateLocation,
                        Modifier.fillMaxSize(),
                        !enabled,
                    )
                }
                Text(
                    text = "Нажмите на карту, чтобы указать точное место.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else if (state.selectedCityId != null) {
                Box(modifier = Modifier.padding(24.dp), contentAlignment = Alignment.Center) {
                    Text(
                        "У выбранного города нет координат. " +
                            "Выберите другой город из списка.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            VeTextField(
                value = state.address,
                onValueChange = viewModel::updateAddress,
                label = "Адрес",
                enabled = enabled,
                singleLine = false,
                helperText = "Улица и дом. Заполняется по точке на карте, его можно уточнить.",
            )
            if (state.isAddressLoading) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                Text("Определяем адрес…", style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    VeCard(Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Время жизни задания", style = MaterialTheme.typography.titleLarge)
            Text(
                text = "Срок размещения отсчитывается с момента публикации.",
                style = MaterialTheme.typography.bodyMedium,
            )
            OrderLifetimePicker(state.lifetimeMinutes, enabled, viewModel::updateLifetimeMinutes)
        }
    }

    VeCard(Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Вложения", style = MaterialTheme.typography.titleLarge)
            Text(
                text = "До 3 файлов: фото, PDF или DOCX.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            OrderAttachmentPicker(
                existingAttachments = state.existingAttachments,
                removingIds = state.removingAttachmentIds,
                attachments = state.attachments,
                enabled = enabled,
                onPick = {
                    attachmentLauncher.launch(
                        arrayOf(
                            "image/*",
                            "application/pdf",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        ),
                    )
                },
                onRemoveExisting = viewModel::removeExistingAttachment,
                onRemovePending = viewModel::removeAttachment,
            )
        }
    }

    state.errorMessage?.let { VeErrorMessage(it) }
    VeButton(
        text = if (isEditing) "Сохранить изменения" else "Создать задание",
        isLoading = state.isSaving,
        enabled = enabled &&
            !state.isReferenceLoading &&
            !state.isAddressLoading &&
            !state.isCityResolving,
        onClick = { viewModel.createDraft(context.contentResolver) },
    )
    Text(
        text = "Задание будет сохранено как черновик. Перед публикацией его можно проверить и изменить.",
        style = MaterialTheme.typography.bodySmall,
    )
}
