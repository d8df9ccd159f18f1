/*
 * Holds the published-order screen's composable pieces as fields of one object, so each lambda is
 * a single shared instance. The back icon, the cancel-dialog texts and the button labels are
 * standalone slots. The responses pieces nest: responsesContent goes into PublishedSection through
 * publishedSectionContent. previewContent passes that as offers to PublishedOrderContent, and
 * previewSurface draws the result on the theme background.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.feature.order.data.dto.OrderDto

internal object PublishedOrderContentSingletons {
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VeIcons.arrowBack),
            contentDescription = "Назад",
        )
    }

    val cancelTaskQuestion: @Composable () -> Unit = { Text("Отменить задание?") }

    val cancelTaskDialogMessage: @Composable () -> Unit = {
        Text(
            "Поиск исполнителя будет прекращён. " +
                "Это действие отменит опубликованное задание.",
        )
    }

    /**
     * The RowScope receiver lets these labels fill row-scoped content slots, such as button
     * content.
     */
    val cancelTaskButtonText: @Composable RowScope.() -> Unit = { Text("Отменить задание") }

    val continueSearchButtonText: @Composable RowScope.() -> Unit = { Text("Продолжить поиск") }

    /**
     * Always shows the empty-state text, whatever the order holds.
     */
    val responsesContent: @Composable ColumnScope.() -> Unit =
        {
            Text("Отклики", style = MaterialTheme.typography.titleLarge)
            Text(
                "Пока нет откликов",
                style = MaterialTheme.typography.bodyMedium,
            )
        }

    val publishedSectionContent: @Composable () -> Unit = {
        PublishedSection(responsesContent)
    }

    /**
     * Sample published order with no-op callbacks and isMutating false, so the preview renders the
     * idle state with nothing to act on.
     */
    val previewContent: @Composable () -> Unit = {
        PublishedOrderContent(
            order =
                OrderDto(
                    id = "preview",
                    title = "Собрать шкаф",
                    description = "Детали и инструкция на месте.",
                    budget_amount_minor = 350_000,
                    currency = "RUB",
                    budget_type = "fixed",
                    status = "published",
                ),
            isMutating = false,
            onBack = {},
            onCancel = {},
            offers = publishedSectionContent,
        )
    }

    /**
     * Surface supplies the background color so the preview is not drawn on a bare canvas.
     */
    val previewSurface: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colorScheme.background) {
            previewContent()
        }
    }
}
