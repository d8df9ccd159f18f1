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
    internal val lambda_2143143843: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VeIcons.arrowBack),
            contentDescription = "Назад",
        )
    }

    internal val lambda_1738346012: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Ещё не опубликовано",
                style = MaterialTheme.typography.titleMedium,
            )

            Text(
                text = "Проверьте данные перед публикацией. Пока исполнители не видят задание и не могут откликнуться.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    internal val lambda_1936788205: @Composable RowScope.() -> Unit = {
        Text("Редактировать")
    }

    /**
     * Same label as the next lambda. The two are separate instances and can be changed
     * independently.
     */
    internal val lambda_413513415: @Composable RowScope.() -> Unit = {
        Text("Отменить задание")
    }

    internal val lambda_2093105057: @Composable RowScope.() -> Unit = {
        Text("Отменить задание")
    }

    internal val lambda_416458977: @Composable RowScope.() -> Unit = {
        Text("Оставить черновик")
    }

    internal val lambda_870090074: @Composable () -> Unit = { Text("Отменить задание?") }

    /**
     * Body text for the cancel confirmation, which offers keeping the draft unpublished as the
     * alternative.
     */
    internal val lambda_384691943: @Composable () -> Unit = {
        Text(
            "Черновик будет отменён. Если хотите вернуться к нему позже, " +
                "оставьте его без публикации.",
        )
    }

    /**
     * Preview sample of a draft order. 350_000 kopeks is 3 500 roubles, since one rouble is 100
     * kopeks.
     */
    internal val lambda_1048376901: @Composable () -> Unit = {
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

    /**
     * Wraps the sample in a Surface with the theme background, so the preview does not render on a
     * transparent backdrop.
     */
    internal val lambda_2101921238: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colorScheme.background, content = lambda_1048376901)
    }
}
