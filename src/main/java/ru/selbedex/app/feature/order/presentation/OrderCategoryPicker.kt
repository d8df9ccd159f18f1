package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.model.CategoryUi

/**
 * One category for an order, picked in a sheet with a search. A category that is another one's
 * parent only heads its children and can't be picked itself.
 */
@Composable
internal fun OrderCategoryPicker(
    categories: List<CategoryUi>,
    selectedCategoryId: Long?,
    enabled: Boolean,
    onSelected: (CategoryUi) -> Unit,
) {
    var shown by rememberSaveable { mutableStateOf(false) }
    val byId = categories.associateBy { it.id }
    val selected = selectedCategoryId?.let(byId::get)
    Surface(
        onClick = { shown = true },
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Row(
            modifier = Modifier.heightIn(min = 64.dp).padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("Категория", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    text = selected?.let { category ->
                        listOfNotNull(category.parentId?.let(byId::get)?.name, category.name).joinToString(" · ")
                    } ?: "Выберите категорию",
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Icon(painterResource(VeIcons.chevronDown), contentDescription = null, modifier = Modifier.size(24.dp))
        }
    }
    if (shown) {
        CategorySheet(categories, selectedCategoryId, onDismiss = { shown = false }, onSelected = onSelected)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CategorySheet(
    categories: List<CategoryUi>,
    selectedCategoryId: Long?,
    onDismiss: () -> Unit,
    onSelected: (CategoryUi) -> Unit,
) {
    var search by rememberSaveable { mutableStateOf("") }
    val parentIds = categories.mapNotNull { it.parentId }.toSet()
    val byId = categories.associateBy { it.id }
    val query = search.trim()
    // Both the category's and its parent's names are searched.
    val visible = categories.filterNot { it.id in parentIds }.filter { item ->
        query.isBlank() ||
            item.name.contains(query, ignoreCase = true) ||
            item.parentId?.let(byId::get)?.name?.contains(query, ignoreCase = true) == true
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Категория", style = MaterialTheme.typography.headlineSmall)
            OutlinedTextField(
                value = search,
                onValueChange = { search = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = FindCategoryText,
                leadingIcon = SearchIcon,
                singleLine = true,
                shape = MaterialTheme.shapes.medium,
            )
            LazyColumn(modifier = Modifier.weight(1f, fill = false), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                if (visible.isEmpty()) {
                    item {
                        Text(
                            if (categories.isEmpty()) "Список категорий пока недоступен." else "Ничего не найдено. Измените запрос.",
                            modifier = Modifier.padding(vertical = 16.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                visible.groupBy { it.parentId }.forEach { (parentId, children) ->
                    val parent = parentId?.let(byId::get)
                    if (parent != null) {
                        item(key = "parent_${parent.id}") {
                            Text(
                                parent.name,
                                modifier = Modifier.padding(top = 8.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                    }
                    items(children, key = { "child_${it.id}" }) { item ->
                        Surface(
                            onClick = { onSelected(item) },
                            modifier = Modifier.fillMaxWidth(),
                            shape = MaterialTheme.shapes.medium,
                            color = if (item.id == selectedCategoryId) {
                                MaterialTheme.colorScheme.primaryContainer
                            } else {
                                MaterialTheme.colorScheme.surfaceContainerLow
                            },
                        ) {
                            Row(
                                modifier = Modifier.heightIn(min = 48.dp).padding(horizontal = 12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(item.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                                RadioButton(selected = item.id == selectedCategoryId, onClick = null)
                            }
                        }
                    }
                }
            }
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth(), content = ReadyText)
        }
    }
}
