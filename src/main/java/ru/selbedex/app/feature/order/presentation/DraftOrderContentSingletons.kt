/*
 * Supplies fixed composable lambdas for the draft order screen: a back-arrow icon, a notice that
 * the task is not yet published, button labels, and the cancel dialog's title and message. Each
 * lambda is held in a val of a single object, so callers get the same lambda instance on every
 * recomposition instead of building a new one each time. The preview builds a sample draft
 * OrderDto and renders DraftOrderContent with no-op callbacks, and previewSurface puts that inside
 * a Surface with the theme's background colour.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.feature.order.data.dto.OrderDto

@Suppress("MatchingDeclarationName")
internal object DraftOrderContentSingletons {
    /**
     * The content description gives screen readers a label, since the arrow icon has no visible
     * text.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VeIcons.arrowBack),
            contentDescription = "Назад",
        )
    }

    /**
     * Fills the available width with 16dp padding on every side and puts 6dp between the title and
     * the explanation below it.
     */
    internal val draftNoticeContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Ещё не опубликовано",
                style = MaterialTheme.typography.titleMedium,
            )

            // The onSurfaceVariant colour sets this explanation apart from the title above it.
            Text(
                text = "Проверьте данные перед публикацией. Пока исполнители не видят задание и не могут откликнуться.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    /**
     * The RowScope receiver lets this lambda fill row-scoped content slots, such as the content of
     * a Material3 Button.
     */
    internal val editButtonText: @Composable RowScope.() -> Unit = {
        Text("Редактировать")
    }

    internal val cancelTaskButtonText: @Composable RowScope.() -> Unit = {
        Text("Отменить задание")
    }

    /**
     * Shows the same text as cancelTaskButtonText but is kept as its own value.
     */
    internal val cancelTaskConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text("Отменить задание")
    }

    internal val keepDraftButtonText: @Composable RowScope.() -> Unit = {
        Text("Оставить черновик")
    }

    internal val cancelTaskQuestion: @Composable () -> Unit = { Text("Отменить задание?") }

    internal val cancelDraftDialogMessage: @Composable () -> Unit = {
        Text(
            "Черновик будет отменён. Если хотите вернуться к нему позже, " +
                "оставьте его без публикации.",
        )
    }

    /**
     * The sample budget of 350_000 minor units in RUB comes to 3 500 roubles at 100 kopecks per
     * rouble.
     */
    internal val previewContent: @Composable () -> Unit = {
        val order =
            OrderDto(
                id = "preview",
                title = "Собрать шкаф",
                description = "Детали и инструкция на месте.",
                budget_amount_minor = 350_000,
                currency = "RUB",
                budget_type = "fixed",
                status = "draft",
            )

        DraftOrderContent(
            order = order,
            isMutating = false,
            onBack = {},
            canCancel = true,
            onPublish = {},
            onEdit = {},
            onCancel = {},
        )
    }

    internal val previewSurface: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colorScheme.background, content = previewContent)
    }
}
