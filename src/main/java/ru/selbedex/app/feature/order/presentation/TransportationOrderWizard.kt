/*
 * Renders a five-step wizard for creating a transportation order: category, price and description
 * first, then the departure point, the arrival point, the lifetime and a summary. All order data
 * lives in CreateOrderUiState, and every edit goes to CreateOrderViewModel. The wizard itself only
 * holds the current step index, derives validation flags from the state and picks what to render.
 * Launched effects locate a point automatically when a point step opens with a blank address, and
 * they reload the route on the summary step. Forward moves through the chips or "Далее" are gated
 * by step-0 validity plus per-step checks, and the last step calls createDraft.
 */
package ru.selbedex.app.feature.order.presentation

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import java.util.Locale
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.core.extensions.rublesToMinorOrNull
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.textfield.VeTextField
import ru.selbedex.app.feature.cities.presentation.CityAutocompleteField
import ru.selbedex.app.feature.order.data.dto.OrderStopRequest

@Composable
internal fun TransportationOrderWizard(
    state: CreateOrderUiState,
    viewModel: CreateOrderViewModel,
    enabled: Boolean,
) {
    // Index into steps: 0 is main info, 1 is departure, 2 is arrival, 3 is lifetime and 4 is the
    // summary. rememberSaveable keeps the position across configuration changes and saved-state
    // restoration.
    var step by rememberSaveable { mutableStateOf(0) }
    val context = LocalContext.current
    // amountRubles holds the rubles the user typed, and is converted here to
    // kopecks. It is null when the text does not parse.
    val price = state.amountRubles.rublesToMinorOrNull()
    // Price in kopecks: from 100 to 1 000 000 ₽
    val hasValidPrice = price != null && price in 10_000L..100_000_000L
    // Only categories of type "transportation" are offered in the picker and can become
    // selectedCategory.
    val transportationCategories = state.categories.filter { it.categoryType == "transportation" }
    // Any id that another transportation category names as its parent is treated as a group, not
    // as a final choice.
    val parentIds = transportationCategories.mapNotNull { it.parentId }.toSet()
    // Non-null only for a transportation leaf. For example, if selectedCategoryId is 5 and some
    // category has parentId 5, this is null, and that blocks canProceed.
    val selectedCategory = transportationCategories.firstOrNull {
        it.id == state.selectedCategoryId && it.id !in parentIds
    }
    // Looked up over all categories, not the filtered list. When true, no description is needed
    // and the description and attachments blocks are hidden.
    val isTaxiCategory = isTaxiCategory(state.selectedCategoryId, state.categories)
    // Drives both the description and attachments section on step 0 and the description card on
    // the summary.
    val needsDescription = selectedCategory != null && !isTaxiCategory
    // Outside taxi, the description must be non-blank and free of the forbidden price mention that
    // the state flags.
    val hasValidDescription = isTaxiCategory || (state.description.isNotBlank() && !state.hasForbiddenDescriptionPriceMention)
    // Validity of step 0. It is reused on every step and by the chips to gate any forward move, so
    // leaving step 0 always requires a valid price and a leaf category.
    val canProceed = hasValidPrice && selectedCategory != null && (isTaxiCategory || hasValidDescription)
    // The system document picker returns the chosen URIs, and they are handed over with the
    // content resolver so the view model can read them.
    val attachmentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
    ) { uris ->
        viewModel.addAttachments(context.contentResolver, uris)
    }
    // The titles are also the chip labels. steps.size feeds the counter, and lastIndex (4) decides
    // when "Далее" becomes "Создать заказ".
    val steps = listOf("Основная информация", "Отправление", "Прибытие", "Срок", "Итог")
    // Records which point a permission request was for, because the permission result arrives
    // later through the callback below. It is saveable so the choice survives while the system
    // dialog is shown.
    var locatingArrival by rememberSaveable { mutableStateOf(false) }
    // The result maps each requested permission to whether it was granted. Either coarse or fine
    // location is enough to locate, and a full refusal is reported to the view model.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        if (result.values.any { it }) viewModel.locateTransportationPoint(locatingArrival)
        else viewModel.locationPermissionDenied()
    }

    // Chooses the target point from the current step (step 2 is arrival, anything else is
    // departure) and records it. It then locates at once if either location permission is already
    // held, or requests both and continues in the launcher callback.
    fun locate() {
        locatingArrival = step == 2
        val granted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        if (granted) {
            // Same value as locatingArrival, which was just assigned from the same condition.
            viewModel.locateTransportationPoint(step == 2)
        } else {
            locationPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            )
        }
    }

    // Restarts only when step, enabled or isCityResolving change. The address-loading flags are
    // read but are not keys, so a change in them alone does not re-run the check.
    LaunchedEffect(step, enabled, state.isCityResolving) {
        val canLocatePoint = enabled &&
            !state.isCityResolving &&
            !state.isAddressLoading &&
            !state.isArrivalAddressLoading
        // && binds tighter than ||, so this reads canLocatePoint and (step 1 with a blank
        // departure, or step 2 with a blank arrival). Returning to a point whose address is filled
        // does not locate again.
        if (canLocatePoint && (step == 1 && state.address.isBlank() || step == 2 && state.arrivalAddress.isBlank())) {
            locate()
        }
    }

    // Keyed on the step and all four coordinates. The route is requested when the summary opens
    // and again whenever a coordinate changes. On other steps the effect runs but does nothing.
    LaunchedEffect(
        step,
        state.latitude,
        state.longitude,
        state.arrivalLatitude,
        state.arrivalLongitude,
    ) {
        if (step == 4) viewModel.loadTransportationRoute()
    }

    // While step is above 0, system back moves to the previous step instead of leaving the screen.
    // On step 0, or when disabled, back is left to other handlers.
    BackHandler(enabled = enabled && step > 0) { step -= 1 }

    // The step index is 0-based, so one is added for display: step 4 shows "Шаг 5 из 5".
    Text(
        text = "Шаг ${step + 1} из ${steps.size}",
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A chip always allows going back or staying. Going forward, even skipping steps, needs
        // only canProceed and not the per-step advanceEnabled checks. For example, a valid step 0
        // lets the user jump straight to the summary, where missing points show the route warning.
        steps.forEachIndexed { index, title ->
            FilterChip(
                selected = step == index,
                onClick = { if (index <= step || canProceed) step = index },
                label = { Text("${index + 1}. $title") },
                enabled = enabled && (index <= step || canProceed),
            )
        }
    }

    VeCard(Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            when (step) {
                0 -> {
                    Text("Основная информация", style = MaterialTheme.typography.titleLarge)
                    Text(
                        text = "Выберите категорию и укажите стоимость всей перевозки.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Gets the filtered transportation list and stays disabled while reference
                    // data is loading.
                    OrderCategoryPicker(
                        categories = transportationCategories,
                        selectedCategoryId = state.selectedCategoryId,
                        enabled = enabled && !state.isReferenceLoading,
                        onSelected = viewModel::selectCategory,
                    )
                    // The hint is hidden while loading. Its wording depends on whether any
                    // selectable leaf exists at all.
                    if (!state.isReferenceLoading && selectedCategory == null) {
                        Text(
                            text = if (transportationCategories.any { it.id !in parentIds }) {
                                "Выберите категорию перевозки, чтобы перейти дальше."
                            } else {
                                "Категории перевозок пока недоступны. Откройте форму позже."
                            },
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("Стоимость перевозки", style = MaterialTheme.typography.titleMedium)
                        // Shows the raw typed text. Conversion to kopecks happens above through
                        // rublesToMinorOrNull. The field turns red only for non-blank invalid
                        // input, so an empty field is not marked, though the hint below still
                        // appears.
                        VeTextField(
                            value = state.amountRubles,
                            onValueChange = viewModel::updateAmountMinor,
                            label = "Цена задания",
                            trailingIcon = { Text("₽") },
                            enabled = enabled,
                            isError = state.amountRubles.isNotBlank() && !hasValidPrice,
                            helperText = "Обязательное поле. Фиксированная цена всей перевозки: от 100 до 1 000 000 ₽.",
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        )
                        // Shown for any invalid price, including an empty field, because
                        // hasValidPrice is false when price is null.
                        if (!hasValidPrice) {
                            Text(
                                text = "Чтобы перейти дальше, укажите цену от 100 до 1 000 000 ₽.",
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        Text(
                            text = "Эту сумму увидит исполнитель. Укажите полную стоимость маршрута.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                    // Description and attachments apply only to a selected non-taxi leaf category.
                    if (needsDescription) {
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                        Text("Описание перевозки", style = MaterialTheme.typography.titleMedium)
                        // The helper text shows the warning while the forbidden-price flag is set,
                        // and a length counter otherwise.
                        VeTextField(
                            value = state.description,
                            onValueChange = viewModel::updateDescription,
                            label = "Описание задачи и объём работ",
                            placeholder = "Опишите, что нужно перевезти, объём и особенности груза",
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

                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                        Text("Вложения", style = MaterialTheme.typography.titleMedium)
                        Text(
                            text = "До 3 файлов: фото, PDF или DOCX.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The MIME filter allows any image, PDF and DOCX, matching the hint above.
                        // Existing attachments are passed with removingIds so those being deleted
                        // can be shown as such.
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

                // Departure and arrival share one layout. The arrival flag picks the state fields,
                // callbacks, labels and marker letter.
                1, 2 -> {
                    val arrival = step == 2
                    // Arrival falls back to the departure coordinates so its map can open near A
                    // before B is chosen. For example, a null arrivalLatitude with latitude 55.7
                    // centres the map at 55.7. Departure has no fallback.
                    val pointLatitude = if (arrival) state.arrivalLatitude ?: state.latitude else state.latitude
                    val pointLongitude = if (arrival) state.arrivalLongitude ?: state.longitude else state.longitude
                    Text(if (arrival) "Б · Куда едем" else "А · Откуда едем", style = MaterialTheme.typography.titleLarge)
                    VeTextField(
                        value = if (arrival) state.arrivalAddress else state.address,
                        onValueChange = if (arrival) viewModel::updateArrivalAddress else viewModel::updateAddress,
                        label = if (arrival) "Адрес прибытия" else "Адрес отправления",
                        enabled = enabled,
                        singleLine = false,
                        helperText = "Выберите точку на карте. Адрес заполнится автоматически, его можно уточнить.",
                    )
                    // Progress appears while a location lookup runs, or while the address for this
                    // particular point is loading.
                    if (state.isTransportLocating || if (arrival) state.isArrivalAddressLoading else state.isAddressLoading) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                        Text("Определяем местоположение и адрес…", style = MaterialTheme.typography.bodySmall)
                    }
                    // The map needs both coordinates. Without them the city autocomplete is
                    // offered as another way to get a starting position.
                    if (pointLatitude != null && pointLongitude != null) {
                        Box(modifier = Modifier.fillMaxWidth().height(300.dp).clip(MaterialTheme.shapes.medium)) {
                            // Taps and drags are ignored while the wizard is disabled. Otherwise
                            // they go to the update method for the point being edited.
                            CreateOrderMap(
                                latitude = pointLatitude,
                                longitude = pointLongitude,
                                0.dp,
                                onLocationChange = { latitude, longitude ->
                                    if (enabled) {
                                        if (arrival) viewModel.updateArrivalLocation(latitude, longitude)
                                        else viewModel.updateLocation(latitude, longitude)
                                    }
                                },
                                modifier = Modifier.fillMaxSize(),
                                false,
                                markerLabel = if (arrival) "Б" else "А",
                            )
                        }
                    } else {
                        Text(
                            text = "Для показа карты определите местоположение или выберите город ниже.",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // Query edits and city picks are dropped while disabled, just like map
                        // changes.
                        CityAutocompleteField(
                            state.cityQuery,
                            state.cities,
                            { if (enabled) viewModel.updateCityQuery(it) },
                            { if (enabled) viewModel.selectCity(it) },
                        )
                    }
                    Text(
                        text = "Нажмите на карту или перетащите маркер ${if (arrival) "Б" else "А"}.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Manual retry of the same locate flow, disabled while a lookup is already
                    // running.
                    OutlinedButton(
                        onClick = { locate() },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled && !state.isTransportLocating,
                    ) { Text("Определить местоположение") }
                }

                3 -> {
                    Text("Время жизни задания", style = MaterialTheme.typography.titleLarge)
                    Text(
                        text = "Срок размещения отсчитывается с момента публикации.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The lifetime is kept in minutes in the state. The summary shows it in whole
                    // hours.
                    OrderLifetimePicker(
                        state.lifetimeMinutes,
                        enabled,
                        viewModel::updateLifetimeMinutes,
                    )
                }

                4 -> {
                    Text("Проверьте перевозку", style = MaterialTheme.typography.titleLarge)
                    Text(
                        text = "Проверьте адреса и условия перед созданием заказа.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Each point card's edit button jumps straight back to that point's step.
                    TransportationSummaryPoint(
                        marker = "А",
                        title = "Откуда едем",
                        address = state.departureFullAddress,
                        enabled = enabled,
                        onEdit = { step = 1 },
                    )
                    TransportationSummaryPoint(
                        marker = "Б",
                        title = "Куда приедем",
                        address = state.arrivalFullAddress,
                        enabled = enabled,
                        onEdit = { step = 2 },
                    )
                    // The price is normally valid here, since reaching this step needs canProceed,
                    // but a null price still gets a placeholder.
                    val summaryPrice = price
                        ?.formatMinorMoney()
                        ?: "Цена не указана"
                    Surface(
                        shape = MaterialTheme.shapes.medium,
                        color = MaterialTheme.colorScheme.primaryContainer,
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            Text(
                                "Стоимость всей перевозки",
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                style = MaterialTheme.typography.labelLarge,
                            )
                            Text(
                                summaryPrice,
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                style = MaterialTheme.typography.headlineSmall,
                            )
                            Text(
                                selectedCategory?.name ?: "Категория не выбрана",
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            TextButton(onClick = { step = 0 }, enabled = enabled) {
                                Text("Изменить условия и описание")
                            }
                        }
                    }
                    // The description card is shown only when step 0 required a description.
                    if (needsDescription) {
                        Surface(
                            shape = MaterialTheme.shapes.medium,
                            color = MaterialTheme.colorScheme.surfaceVariant,
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                Text("Описание перевозки", style = MaterialTheme.typography.titleSmall)
                                Text(state.description, style = MaterialTheme.typography.bodyMedium)
                                // The count adds attachments already on the order to newly picked
                                // ones: 1 existing plus 2 pending shows "3 из 3".
                                Text(
                                    "Вложений: ${state.existingAttachments.size + state.attachments.size} из 3",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                                TextButton(onClick = { step = 0 }, enabled = enabled) {
                                    Text("Управлять вложениями")
                                }
                            }
                        }
                    }
                    Surface(
                        shape = MaterialTheme.shapes.medium,
                        color = MaterialTheme.colorScheme.surfaceVariant,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(modifier = Modifier.weight(1f).padding(vertical = 12.dp)) {
                                Text(
                                    "Срок размещения",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                                // Integer division drops partial hours: 90 minutes shows "1 ч".
                                Text(
                                    "${state.lifetimeMinutes / 60} ч после публикации",
                                    style = MaterialTheme.typography.titleSmall,
                                )
                            }
                            TextButton(onClick = { step = 3 }, enabled = enabled) {
                                Text("Изменить")
                            }
                        }
                    }
                    Text("Маршрут перевозки", style = MaterialTheme.typography.titleMedium)
                    // Warns when either point lacks a coordinate. The route effect still calls the
                    // view model in that case.
                    if (state.latitude == null || state.longitude == null ||
                        state.arrivalLatitude == null || state.arrivalLongitude == null
                    ) {
                        Text(
                            text = "Для маршрута выберите точки А и Б на предыдущих шагах.",
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                    // Shown while the view model is building the route.
                    if (state.isRouteLoading) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                        Text(
                            "Строим маршрут по дорогам…",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    state.route?.let { route ->
                        Surface(
                            shape = MaterialTheme.shapes.small,
                            color = MaterialTheme.colorScheme.secondaryContainer,
                        ) {
                            // Metres are converted to kilometres with one decimal place in the
                            // Russian locale, which uses a comma separator: 12345 m shows "≈ 12,3
                            // км".
                            Text(
                                text = "≈ ${"%.1f".format(Locale("ru"), route.distanceMeters / 1000.0)} км по дорогам",
                                modifier = Modifier.padding(vertical = 8.dp, horizontal = 12.dp),
                                color = MaterialTheme.colorScheme.onSecondaryContainer,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                        // Both stops are built from the current state, with index 0 as pickup and
                        // index 1 as dropoff. The map draws the polyline from route.points between
                        // them.
                        OrderStopsMap(
                            stops = listOf(
                                OrderStopRequest(
                                    0, "pickup", state.departureFullAddress, state.latitude, state.longitude,
                                ),
                                OrderStopRequest(
                                    1, "dropoff", state.arrivalFullAddress, state.arrivalLatitude, state.arrivalLongitude,
                                ),
                            ),
                            modifier = Modifier.fillMaxWidth().height(280.dp).clip(MaterialTheme.shapes.medium),
                            routePoints = route.points,
                        )
                        Text(
                            text = "Расстояние ориентировочное. Фактический маршрут может отличаться.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    state.routeError?.let { VeErrorMessage(it) }
                    // Retry is offered whenever no route is present and none is loading. That
                    // covers a reported error and the case of missing points.
                    if (state.route == null && !state.isRouteLoading) {
                        TextButton(onClick = viewModel::loadTransportationRoute, enabled = enabled) {
                            Text("Повторить построение маршрута")
                        }
                    }
                }
            }
        }
    }
    // General form errors are shown under the card on every step.
    state.errorMessage?.let { VeErrorMessage(it) }

    // Extra per-step gate for "Далее". The point steps need a non-blank address, both coordinates
    // and no address lookup in progress. Steps 3 and 4 add no condition.
    val advanceEnabled = when (step) {
        0 -> canProceed && !state.isReferenceLoading
        1 -> state.address.isNotBlank() &&
            state.latitude != null && state.longitude != null &&
            !state.isAddressLoading
        2 -> state.arrivalAddress.isNotBlank() &&
            state.arrivalLatitude != null && state.arrivalLongitude != null &&
            !state.isArrivalAddressLoading
        else -> true
    }
    // Step 0 has no back button. Every other step can always go back while enabled.
    if (step > 0) {
        OutlinedButton(
            onClick = { step -= 1 },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
        ) { Text("Назад") }
    }
    // On steps 0 to 3 the wizard advances, and on the last step (4) it creates the order.
    if (step < steps.lastIndex) {
        // onClick checks canProceed again even though enabled already includes it.
        VeButton(
            text = "Далее",
            enabled = enabled && canProceed && advanceEnabled && !state.isTransportLocating,
            onClick = { if (canProceed) step += 1 },
        )
    } else {
        // Creation also waits for every reference, address, location and city lookup to finish.
        // isSaving shows the button's loading state while the draft is being saved.
        VeButton(
            text = "Создать заказ",
            isLoading = state.isSaving,
            enabled = enabled &&
                canProceed &&
                !state.isReferenceLoading &&
                !state.isAddressLoading &&
                !state.isArrivalAddressLoading &&
                !state.isTransportLocating &&
                !state.isCityResolving,
            onClick = { viewModel.createDraft(context.contentResolver) },
        )
        // Reminds the user that creation produces a draft, not a published order.
        Text(
            text = "Заказ будет создан как черновик. Перед публикацией его можно проверить и изменить.",
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Summary card for one route point with a marker badge, title, edit button and address. The marker
 * string picks the badge colours: "А" gets primary-container colours and any other value gets
 * tertiary ones. A blank address shows a placeholder.
 */
@Composable
private fun TransportationSummaryPoint(
    marker: String,
    title: String,
    address: String,
    enabled: Boolean,
    onEdit: () -> Unit,
) {
    Surface(
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Surface(
                    shape = MaterialTheme.shapes.small,
                    color = if (marker == "А") {
                        MaterialTheme.colorScheme.primaryContainer
                    } else {
                        MaterialTheme.colorScheme.tertiaryContainer
                    },
                    contentColor = if (marker == "А") {
                        MaterialTheme.colorScheme.onPrimaryContainer
                    } else {
                        MaterialTheme.colorScheme.onTertiaryContainer
                    },
                ) {
                    Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                        Text(marker, style = MaterialTheme.typography.titleMedium)
                    }
                }
                Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                TextButton(onClick = onEdit, enabled = enabled) { Text("Изменить") }
            }
            Text(
                text = address.ifBlank { "Адрес не указан" },
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
