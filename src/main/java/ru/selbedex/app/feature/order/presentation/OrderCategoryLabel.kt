/*
 * Shows an order's category as a briefcase icon followed by a text line, or draws nothing when the
 * order has no category id or no non-blank name is found. A name passed in by the caller is used
 * directly. Otherwise, outside inspection mode, the name is looked up by id in the category list
 * from OrderCategoryLabelViewModel.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.feature.order.data.dto.OrderDto

@Composable
fun OrderCategoryLabel(
    order: OrderDto,
    categoryName: String? = null,
) {
    // An order without category_id draws nothing, even when categoryName is given.
    val categoryId = order.category_id ?: return
    // In inspection mode no view model is created, so without a passed name the label is skipped.
    val resolvedName = categoryName ?: if (LocalInspectionMode.current) {
        return
    } else {
        val viewModel = hiltViewModel<OrderCategoryLabelViewModel>()
        val categories by viewModel.categories.collectAsStateWithLifecycle()
        // Before the list first arrives (the flow starts empty), or when no id matches, this is
        // null and nothing is drawn.
        categories.firstOrNull { it.id == categoryId }?.name
    }
    // Blank names count as missing, so "  " gives no row.
    val label = resolvedName?.takeIf { it.isNotBlank() } ?: return
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no content description, only the text is read out.
        Icon(
            painter = painterResource(VeIcons.briefcase),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = "Категория: $label",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
