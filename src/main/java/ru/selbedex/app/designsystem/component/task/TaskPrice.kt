/*
 * Renders a task's price in large primary-colored text, then a smaller muted budget-type label in
 * parentheses when the raw budget type maps to a known label. The private extension below does
 * that mapping.
 */
package ru.selbedex.app.designsystem.component.task

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.extensions.toMoney

@Composable
fun TaskPrice(price: Double?, budgetType: String?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = price.toMoney(),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.primary,
        )
        // Null or unrecognised budget types give null, so only the price shows, with no spacer and
        // no empty parentheses.
        val label = budgetType.toBudgetTypeLabel()
        if (label != null) {
            Spacer(Modifier.width(4.dp))
            Text(
                text = "($label)",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Matching is exact and case-sensitive, so values such as "Hourly" or " fixed" fall through to
 * null.
 */
private fun String?.toBudgetTypeLabel(): String? = when (this) {
    "hourly" -> "Почасовая"
    "negotiable" -> "По договорённости"
    "fixed" -> "Фиксированная"
    else -> null
}
