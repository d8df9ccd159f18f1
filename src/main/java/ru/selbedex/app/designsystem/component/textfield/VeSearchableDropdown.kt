/*
 * Renders a single-line text field whose typed text filters a list of items by label prefix,
 * ignoring case, and shows the matches in an anchored dropdown menu. The text is local state
 * seeded from the selected item's label. The caller learns of a choice only through onItemSelected
 * when a menu item is clicked. The text, expanded and focused flags combine into showMenu, which
 * drives both the menu and the trailing arrow icon.
 */
package ru.selbedex.app.designsystem.component.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardCapitalization
import ru.selbedex.app.core.design.component.keepFocusedFieldVisible

/**
 * Searchable dropdown — a text field with autocomplete that shows
 * items whose label starts with the typed text. The dropdown is shown
 * only while the field is focused and there are matching items; once
 * the user picks an item the dropdown closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> VeSearchableDropdown(
    items: List<T>,
    selectedItem: T?,
    onItemSelected: (T) -> Unit,
    label: String,
    itemLabel: (T) -> String,
    isError: Boolean = false,
    supportingText: String? = null,
    leadingIcon: ImageVector? = null,
    modifier: Modifier = Modifier,
) {
    // Keyed on selectedItem, so a new selection from the caller replaces whatever was typed; with
    // no selection the field starts empty.
    var text by remember(selectedItem) { mutableStateOf(selectedItem?.let(itemLabel).orEmpty()) }
    var expanded by remember { mutableStateOf(false) }
    var focused by remember { mutableStateOf(false) }

    val filteredItems = remember(items, text) {
        // Blank text shows every item; otherwise only labels starting with the text remain, so
        // typing "ka" keeps "Kazan" but drops "Oka".
        if (text.isBlank()) items
        else items.filter { itemLabel(it).startsWith(text, ignoreCase = true) }
    }

    // All three must hold, so an open flag still hides the menu when nothing matches, such as
    // after typing a prefix no label starts with, or when the field has lost focus.
    val showMenu = expanded && filteredItems.isNotEmpty() && focused

    ExposedDropdownMenuBox(
        expanded = showMenu,
        onExpandedChange = { expanded = it },
        modifier = modifier
    ) {
        OutlinedTextField(
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .keepFocusedFieldVisible()
                .onFocusChanged { state ->
                    focused = state.hasFocus
                    // Gaining focus opens the menu so the list appears without typing; losing
                    // focus leaves expanded as it was, and the menu hides through focused alone.
                    if (state.hasFocus) expanded = true
                },
            value = text,
            onValueChange = {
                text = it
                expanded = true
            },
            label = { Text(label) },
            leadingIcon = leadingIcon?.let { icon ->
                { Icon(imageVector = icon, contentDescription = null) }
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = showMenu)
            },
            supportingText = supportingText?.let { msg ->
                { Text(text = msg) }
            },
            isError = isError,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = true,
        )

        ExposedDropdownMenu(
            expanded = showMenu,
            onDismissRequest = { expanded = false },
        ) {
            // Picking an item fills the field with its label, which re-filters the list to that
            // prefix, then closes the menu and reports the item to the caller.
            filteredItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(itemLabel(item)) },
                    onClick = {
                        text = itemLabel(item)
                        expanded = false
                        onItemSelected(item)
                    },
                )
            }
        }
    }
}
