package ru.selbedex.app.feature.order.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.theme.VeStatusColors

/**
 * Static composable content shared by the order details screen: labels, dialog texts and status banners.
 */
internal object `ComposableSingletons$OrderDetailsScreenKt` {

    // Content shown when a moderator has blocked the task.
    internal val taskBlockedContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has a null contentDescription because the title and body text below carry
            // the meaning. Screen readers skip it instead of announcing it twice.
            Icon(
                painter = painterResource(VeIcons.Info),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
            )
            Text(
                text = "Заблокировано",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = "Модератор заблокировал это задание",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    /**
     * The RowScope receiver marks this as slot content for a Row-based container such as a button.
     * It should not be swapped into a plain () -> Unit slot.
     */
    internal val editTaskButtonText: @Composable RowScope.() -> Unit = {
        Text("Редактировать задание")
    }

    internal val deleteButtonText: @Composable RowScope.() -> Unit = {
        Text("Удалить")
    }

    /**
     * "Отмена" appears twice, here and in [completeDialogCancelButtonText], as two independent
     * values. Editing one does not change the other dialog's cancel button.
     */
    internal val deleteDialogCancelButtonText: @Composable RowScope.() -> Unit = {
        Text("Отмена")
    }

    /**
     * This is the title of the delete confirmation. Its body text, [deleteTaskDialogMessage], warns
     * that responses and related notifications go too, so the two should change together.
     */
    internal val deleteTaskQuestion: @Composable () -> Unit = {
        Text("Удалить задание?")
    }

    internal val deleteTaskDialogMessage: @Composable () -> Unit = {
        Text("Задание, все его отклики и связанные уведомления будут удалены без возможности восстановления.")
    }

    internal val completeButtonText: @Composable RowScope.() -> Unit = {
        Text("Завершить")
    }

    internal val completeDialogCancelButtonText: @Composable RowScope.() -> Unit = {
        Text("Отмена")
    }

    internal val completeTaskQuestion: @Composable () -> Unit = {
        Text("Завершить задание?")
    }

    internal val completeTaskDialogMessage: @Composable () -> Unit = {
        Text("Подтвердите, что работа выполнена и задание можно завершить.")
    }

    /**
     * This back icon adds 14 dp padding itself. [backIcon] adds none, so each relies on its
     * container for a different touch size.
     */
    internal val paddedBackIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VeIcons.ArrowBack),
            contentDescription = "Назад",
            modifier = Modifier.padding(14.dp),
        )
    }

    /**
     * The status banners [offersClosedBannerText] and [taskCancelledBannerText] share 12/10 dp
     * padding and bodySmall. Keeping them equal keeps the banners the same height.
     */
    internal val offersClosedBannerText: @Composable () -> Unit = {
        Text(
            text = "Приём новых откликов завершён. Выберите исполнителя из полученных откликов.",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    internal val taskCancelledBannerText: @Composable () -> Unit = {
        Text(
            text = "Задание отменено. Отклики сохранены для просмотра.",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /**
     * This rejected-response chip is tighter (10/5 dp) and SemiBold so it reads as a label rather
     * than a banner.
     */
    internal val offerRejectedChipText: @Composable () -> Unit = {
        Text(
            text = "Отклик отклонён",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /**
     * These reject/accept labels are capped at one line. They are likely laid out in a narrow row
     * where wrapping would grow the buttons unevenly. The variants [wrappingAcceptButtonText] and
     * [wrappingRejectButtonText] have no cap, so changing one pair leaves the other unaffected.
     */
    internal val rejectOfferButtonText: @Composable RowScope.() -> Unit = {
        Text("Отклонить", maxLines = 1)
    }

    internal val acceptOfferButtonText: @Composable RowScope.() -> Unit = {
        Text("Принять", maxLines = 1)
    }

    /**
     * This is the same "Принять" text as [acceptOfferButtonText] but without maxLines. It is kept
     * as a separate value so the two call sites can differ.
     */
    internal val wrappingAcceptButtonText: @Composable RowScope.() -> Unit = {
        Text("Принять")
    }

    internal val wrappingRejectButtonText: @Composable RowScope.() -> Unit = {
        Text("Отклонить")
    }

    internal val executorOfferTitle: @Composable () -> Unit = {
        Text("Отклик исполнителя", fontWeight = FontWeight.Bold)
    }

    internal val messageLabel: @Composable () -> Unit = {
        Text("Сообщение")
    }

    internal val topBarTitle: @Composable () -> Unit = {
        Text("Задание")
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VeIcons.ArrowBack),
            contentDescription = "Назад",
        )
    }

    // Check mark inside the circular badge of the completed-task banner.
    internal val taskCompletedBadgeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VeIcons.CheckCircle),
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = VeStatusColors.success,
        )
    }

    // Banner shown once the customer has confirmed the work is done.
    internal val taskCompletedContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(18.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge's content is the check-mark lambda declared above. Object properties
            // initialize in declaration order, so that lambda must stay above this one. Otherwise
            // it would still be null when this value is built.
            Surface(
                modifier = Modifier.size(48.dp),
                shape = CircleShape,
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.72f),
                content = taskCompletedBadgeIcon,
            )
            Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(
                    text = "Задание выполнено",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    text = "Заказчик подтвердил завершение работы.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    internal val complainButtonText: @Composable RowScope.() -> Unit = {
        Text("Пожаловаться")
    }

    internal val complaintLabel: @Composable () -> Unit = {
        Text("Текст жалобы")
    }

    /**
     * This is placeholder text for the complaint field, paired with the label [complaintLabel].
     */
    internal val complaintPlaceholder: @Composable () -> Unit = {
        Text("Опишите, что требует рассмотрения")
    }

    internal val chatMessageLabel: @Composable () -> Unit = {
        Text("Сообщение")
    }

    /**
     * The review-sent confirmation uses a 20 dp icon with 8 dp text gap. The response-sent one at
     * 238 uses 24 dp and 12 dp, so they are deliberately not interchangeable.
     */
    internal val reviewSentContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(VeIcons.CheckCircle),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            // The start padding, not a Row arrangement, separates the icon from the text. Removing
            // it makes them touch.
            Text(
                text = "Отзыв отправлен на модерацию",
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    internal val reviewCommentLabel: @Composable () -> Unit = {
        Text("Комментарий")
    }

    /**
     * This is placeholder text for the review comment field, paired with the label
     * [reviewCommentLabel].
     */
    internal val reviewCommentPlaceholder: @Composable () -> Unit = {
        Text("Что вам понравилось или что можно улучшить?")
    }

    internal val offerSentContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(VeIcons.CheckCircle),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            // Medium weight sets this message apart from the surrounding body text.
            Text(
                text = "Ваш отклик отправлен. Дождитесь, пока заказчик примет его.",
                modifier = Modifier.padding(start = 12.dp),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    internal val openDisputeButtonText: @Composable RowScope.() -> Unit = {
        Text("Открыть спор")
    }

    internal val publishButtonText: @Composable RowScope.() -> Unit = {
        Text("Опубликовать")
    }

    internal val startWorkButtonText: @Composable RowScope.() -> Unit = {
        Text("Начать работу")
    }

    internal val requestCompletionButtonText: @Composable RowScope.() -> Unit = {
        Text("Запросить завершение")
    }

    internal val confirmCompletionButtonText: @Composable RowScope.() -> Unit = {
        Text("Подтвердить завершение")
    }
}
