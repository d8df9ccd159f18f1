/*
 * Shows a tappable summary of the chosen order categories and, on tap, a bottom sheet for editing
 * that choice. The summary keeps only a saved open/closed flag. The sheet keeps its own draft
 * selection, seeded from the caller's ids, and passes it to onApply only when the apply button is
 * pressed; dismissing the sheet discards the draft. An empty set stands for all categories: the
 * summary seeds the sheet with it when allCategories is true, and the sheet's top row is checked
 * whenever the draft is empty. Categories that another category names as its parent appear only as
 * group headers that toggle their listed children.
 */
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.model.CategoryUi

/**
 * When allCategories is true, selectedIds is ignored both for the label and for seeding the sheet.
 */
@Composable
fun ShiftCategoryPicker(
    categories: List<CategoryUi>,
    selectedIds: Set<Long>,
    allCategories: Boolean,
    onApply: (Set<Long>) -> Unit,
) {
    // Saved, so an open sheet stays open across configuration changes. It is reset both on
    // dismissal and after applying.
    val shown = rememberSaveable { mutableStateOf(false) }
    Surface(
        onClick = { shown.value = true },
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = 64.dp)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(VeIcons.checklist),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text("Категории заказов", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    if (allCategories) "Все категории" else "Выбрано: ${selectedIds.size}",
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Icon(painterResource(VeIcons.chevronDown), null, Modifier.size(24.dp))
        }
    }
    if (shown.value) {
        // With all categories chosen, the sheet starts from an empty draft, which its
        // all-categories row shows as checked, even if selectedIds is not empty.
        val initial = if (allCategories) emptySet() else selectedIds
        CategorySheet(categories, initial, { shown.value = false }) { ids ->
            onApply(ids)
            // Closing removes the sheet from composition and drops its draft, so the next opening
            // reseeds from the current arguments.
            shown.value = false
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CategorySheet(
    categories: List<CategoryUi>,
    initialIds: Set<Long>,
    onDismiss: () -> Unit,
    onApply: (Set<Long>) -> Unit,
) {
    // Every change stores a fresh ArrayList rather than mutating the current one, so the state
    // sees a new value and triggers recomposition. The draft is seeded from initialIds only on
    // first composition, so later changes to the caller's ids do not reset an open sheet.
    val selected = rememberSaveable { mutableStateOf(ArrayList(initialIds)) }
    val search = rememberSaveable { mutableStateOf("") }
    // Any category named as some other category's parent becomes a group header and is filtered
    // out of the selectable rows below.
    val parentIds = categories.mapNotNull { it.parentId }.toSet()
    val byId = categories.associateBy { it.id }
    // A query of "  win " is trimmed to "win". It matches a child named "Windows", or any child
    // whose parent is named "Window cleaning". A blank query keeps every non-parent category.
    val visible = categories.filterNot { it.id in parentIds }
        .filter { item ->
            // Ищем и по имени ребёнка, и по имени родителя
            search.value.isBlank() ||
                    item.name.contains(search.value.trim(), ignoreCase = true) ||
                    (item.parentId?.let(byId::get)?.name
                        ?.contains(search.value.trim(), ignoreCase = true) == true)
        }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Категории заказов", style = MaterialTheme.typography.headlineSmall)
            Text(
                if (selected.value.isEmpty()) "Любые задания — без ограничения категорий" else "Выбрано: ${selected.value.size}",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            OutlinedTextField(
                value = search.value,
                onValueChange = { search.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Поиск") },
                leadingIcon = { Icon(painterResource(VeIcons.search), contentDescription = null) },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                singleLine = true,
                shape = MaterialTheme.shapes.medium,
            )
            // Tapping clears the draft, which is how all categories are chosen. The checkbox has
            // no handler, so the whole row takes the tap.
            Surface(
                onClick = { selected.value = ArrayList() },
                shape = MaterialTheme.shapes.medium,
                color = if (selected.value.isEmpty()) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLow
            ) {
                Row(modifier = Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Text("Все категории", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    Checkbox(checked = selected.value.isEmpty(), onCheckedChange = null)
                }
            }
            // The weight gives the list the column's remaining height, which keeps the apply
            // button below it.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Если после фильтра не осталось категорий, показываем
                // пояснение вместо пустого пространства.
                if (visible.isEmpty()) {
                    item {
                        // An empty source list gets its own message. Any other empty result,
                        // including a list made only of parents, shows the not-found text.
                        Text(
                            if (categories.isEmpty())
                                "Список категорий пока недоступен. Можно выбрать все категории."
                            else
                                "Ничего не найдено. Измените запрос.",
                            modifier = Modifier.padding(vertical = 16.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // groupBy keeps the order in which each parentId first appears. The null key
                // collects categories without a parent.
                val childrenByParentId = visible.groupBy { it.parentId }
                childrenByParentId.forEach { (parentId, children) ->
                    val parent = parentId?.let(byId::get)
                    // Only children that passed the search are included here, so a header tap
                    // during a search selects or clears just the matching children.
                    val childIds = children.map { it.id }.toSet()
                    val allChildrenSelected = childIds.isNotEmpty() && childIds.all { it in selected.value }
                    val someChildrenSelected = childIds.any { it in selected.value }
                    // A parentId that matches no category in the list gets no header, and its
                    // children render as ungrouped rows.
                    if (parent != null) {
                        // Keys are built from ids, so each id must occur only once in categories
                        // to keep the lazy list keys unique.
                        item(key = "parent_${parent.id}") {
                            // When every listed child is selected, a tap removes them all;
                            // otherwise it adds them all, and distinct keeps already chosen ids
                            // from repeating. For example, a draft of [3] with children {3, 4}
                            // becomes [3, 4], and a second tap makes it [].
                            Surface(
                                onClick = {
                                    selected.value = ArrayList(if (allChildrenSelected) selected.value - childIds else (selected.value + childIds).distinct())
                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = MaterialTheme.shapes.medium,
                                color = if (someChildrenSelected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLow,
                            ) {
                                Row(
                                    modifier = Modifier.heightIn(min = 52.dp).padding(12.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(parent.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                                    Checkbox(checked = allChildrenSelected, onCheckedChange = null)
                                }
                            }
                        }
                    }
                    items(children, key = { "child_${it.id}" }) { item ->
                        val grouped = parent != null
                        // Inside a group, the parent's name prefix is dropped from each child's
                        // name. For example, a child "Cleaning - windows" under parent "Cleaning"
                        // becomes "- windows", is trimmed to "windows", and is shown as "Windows".
                        // A child whose name equals the parent's name becomes "Основная". If
                        // trimming leaves nothing, the full name is shown.
                        val visibleName = when {
                            !grouped -> item.name
                            // This branch is reached only when grouped is true, which means parent
                            // is non-null.
                            item.name.equals(parent!!.name, ignoreCase = true) -> "Основная"
                            item.name.startsWith(parent.name, ignoreCase = true) -> item.name.substring(parent.name.length).trim(' ', '-', '—', '–')
                            else -> item.name
                        }.replaceFirstChar { it.uppercase() }.ifBlank { item.name }
                        // An id is added only when it is absent, so toggling a single child never
                        // puts a duplicate into the draft.
                        Surface({
                            selected.value = if (item.id in selected.value) ArrayList(selected.value - item.id) else ArrayList(selected.value + item.id)
                        }, Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium, color = MaterialTheme.colorScheme.surfaceContainerLow) {
                            // The wider start padding indents grouped children under their header.
                            Row(modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).padding(start = if (grouped) 24.dp else 12.dp, end = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(visibleName, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                                Checkbox(item.id in selected.value, null)
                            }
                        }
                    }
                }
            }
            // The draft is passed on as a set. An empty set means no category restriction, as the
            // sheet's subtitle states.
            Button({ onApply(selected.value.toSet()) }, Modifier.fillMaxWidth()) { Text("Применить") }
        }
    }
}
