/*
 * Renders a city text field with a suggestion list shown above it, filtering and ranking the
 * caller's cities against the typed text. The caller owns the text and the chosen city, and
 * receives edits through onValueChange and picks through onCitySelected. Only the open/closed flag
 * of the list is local state. Suggestions are recomputed only when the trimmed query or the city
 * list changes, and both query and names go through normalizeForSearch before comparison.
 */
package ru.selbedex.app.feature.cities.presentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.designsystem.component.textfield.VeTextField

/** Максимум строк с городами в выпадающем списке. */
private const val MAX_SUGGESTIONS = 50

/** Минимальная длина запроса для поиска подсказок. */
private const val MIN_QUERY_LENGTH = 2

/**
 * The list opens on typing or on gaining focus, and closes only when a suggestion is clicked.
 */
@Composable
fun CityAutocompleteField(
    value: String,
    cities: List<CityUi>,
    onValueChange: (String) -> Unit,
    onCitySelected: (CityUi) -> Unit,
    label: String = "Город",
    leadingIcon: Int? = null,
    isLoading: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    disabledHint: String? = null,
    supportingText: String? = null,
    modifier: Modifier = Modifier,
) {
    // Local to this call site, so it is reset if the composable leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Trimming keeps surrounding spaces from counting toward the minimum length or breaking
    // equality matches. The untrimmed value is still what the field displays.
    val query = value.trim()

    // Keyed on the trimmed query, so typing a trailing space does not recompute suggestions.
    val suggestions = remember(query, cities) {
        // With a query of 0 or 1 characters the list stays empty, and the card shows the
        // minimum-length hint instead.
        if (query.length < MIN_QUERY_LENGTH) emptyList()
        else {
            val normalizedQuery = query.normalizeForSearch()
            cities
                .asSequence()
                .filter {
                    // A null region is treated as an empty string, so such cities can match by
                    // name only.
                    it.name.normalizeForSearch().contains(normalizedQuery) ||
                        (it.regionName ?: "").normalizeForSearch().contains(normalizedQuery)
                }
                .sortedWith(
                    compareBy<CityUi> { city ->
                        val name = city.name.normalizeForSearch()
                        val regionName = (city.regionName ?: "").normalizeForSearch()
                        // Lower rank sorts first, and ties sort by shorter name, then
                        // alphabetically. For query "мос", a city named "Москва" ranks 1, while a
                        // city whose region is "Московская область" and whose name lacks "мос"
                        // ranks 3.
                        when {
                            name == normalizedQuery -> 0
                            name.startsWith(normalizedQuery) -> 1
                            name.contains(normalizedQuery) -> 2
                            regionName.startsWith(normalizedQuery) -> 3
                            else -> 4
                        }
                    }.thenBy { it.name.length }.thenBy { it.name },
                )
                .take(MAX_SUGGESTIONS)
                .toList()
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Список подсказок располагается над полем ввода.
        if (enabled && expanded) {
            // Placed before the field in the Column, so it appears above the input. Its height is
            // capped at 240 dp, beyond which the LazyColumn scrolls.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .heightIn(max = 240.dp),
                shape = MaterialTheme.shapes.medium,
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                ),
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
                ),
            ) {
                // The length check comes first, so the short-query hint wins over "not found".
                when {
                    query.length < MIN_QUERY_LENGTH ->
                        Text(
                            text = "Введите минимум $MIN_QUERY_LENGTH символа для поиска",
                            modifier = Modifier.padding(16.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    suggestions.isEmpty() ->
                        Text(
                            text = "Города не найдены",
                            modifier = Modifier.padding(16.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    else ->
                        LazyColumn {
                            // Ids serve as LazyColumn keys, so they must be unique within the
                            // suggestions, or Compose throws. Clicking closes the list before
                            // notifying the caller.
                            items(suggestions, key = { it.id }) { city ->
                                Text(
                                    text = city.displayName,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(
                                            onClick = {
                                                expanded = false
                                                onCitySelected(city)
                                            },
                                        )
                                        .padding(horizontal = 16.dp, vertical = 14.dp),
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                            }
                        }
                }
            }
        }

        // Loading text takes priority over the disabled hint, which takes priority over the
        // caller's supporting text.
        val effectiveSupportingText = when {
            isLoading -> "Загружаем города…"
            !enabled -> disabledHint
            else -> supportingText
        }

        // Edits are dropped while disabled. Otherwise each edit reopens the list before forwarding
        // the new text.
        VeTextField(
            value = value,
            onValueChange = { newValue ->
                if (!enabled) return@VeTextField
                expanded = true
                onValueChange(newValue)
            },
            label = label,
            modifier = Modifier.onFocusChanged {
                // Losing focus does not close the list.
                if (enabled && it.isFocused) expanded = true
            },
            leadingIcon = leadingIcon,
            isError = isError,
            enabled = enabled,
            supportingText = effectiveSupportingText,
        )
    }
}

/**
 * Example: " Ёлкино-2 " becomes "елкино2". Lowercasing turns 'Ё' into 'ё', which is then mapped to
 * 'е', and the hyphen is removed by the filter.
 */
private fun String.normalizeForSearch(): String =
    trim()
        .lowercase()
        .replace('ё', 'е')
        .filter { it.isLetterOrDigit() || it == ' ' }
