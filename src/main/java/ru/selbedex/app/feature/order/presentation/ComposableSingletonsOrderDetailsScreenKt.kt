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
    internal val `lambda$1156689520`: @Composable () -> Unit = {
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
    internal val `lambda$1062527252`: @Composable RowScope.() -> Unit = {
        Text("Редактировать задание")
    }

    internal val `lambda$_1406611826`: @Composable RowScope.() -> Unit = {
        Text("Удалить")
    }

    /**
     * "Отмена" appears twice, here and at 79, as two independent values. Editing one does not
     * change the other dialog's cancel button.
     */
    internal val `lambda$_1914101539`: @Composable RowScope.() -> Unit = {
        Text("Отмена")
    }

    /**
     * This is the title of the delete confirmation. Its body text at 71 warns that responses and
     * related notifications go too, so the two should change together.
     */
    internal val `lambda$_849855582`: @Composable () -> Unit = {
        Text("Удалить задание?")
    }

    internal val `lambda$_582310685`: @Composable () -> Unit = {
        Text("Задание, все его отклики и связанные уведомления будут удалены без возможности восстановления.")
    }

    internal val `lambda$_999584339`: @Composable RowScope.() -> Unit = {
        Text("Завершить")
    }

    internal val `lambda$_1507074052`: @Composable RowScope.() -> Unit = {
        Text("Отмена")
    }

    internal val `lambda$_442828095`: @Composable () -> Unit = {
        Text("Завершить задание?")
    }

    internal val `lambda$_175283198`: @Composable () -> Unit = {
        Text("Подтвердите, что работа выполнена и задание можно завершить.")
    }

    /**
     * This back icon adds 14 dp padding itself. The one at 152 adds none, so each relies on its
     * container for a different touch size.
     */
    internal val `lambda$_689443442`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VeIcons.ArrowBack),
            contentDescription = "Назад",
            modifier = Modifier.padding(14.dp),
        )
    }

    /**
     * The status banners at 99 and 107 share 12/10 dp padding and bodySmall. Keeping them equal
     * keeps the banners the same height.
     */
    internal val `lambda$_858136739`: @Composable () -> Unit = {
        Text(
            text = "Приём новых откликов завершён. Выберите исполнителя из полученных откликов.",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    internal val `lambda$738651412`: @Composable () -> Unit = {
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
    internal val `lambda$432939504`: @Composable () -> Unit = {
        Text(
            text = "Отклик отклонён",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /**
     * These reject/accept labels are capped at one line. They are likely laid out in a narrow row
     * where wrapping would grow the buttons unevenly. The variants at 132 and 136 have no cap, so
     * changing one pair leaves the other unaffected.
     */
    internal val `lambda$917414754`: @Composable RowScope.() -> Unit = {
        Text("Отклонить", maxLines = 1)
    }

    internal val `lambda$_1302858016`: @Composable RowScope.() -> Unit = {
        Text("Принять", maxLines = 1)
    }

    /**
     * This is the same "Принять" text as at 128 but without maxLines. It is kept as a separate
     * value so the two call sites can differ.
     */
    internal val `lambda$_341172379`: @Composable RowScope.() -> Unit = {
        Text("Принять")
    }

    internal val `lambda$1541597921`: @Composable RowScope.() -> Unit = {
        Text("Отклонить")
    }

    internal val `lambda$358475729`: @Composable () -> Unit = {
        Text("Отклик исполнителя", fontWeight = FontWeight.Bold)
    }

    internal val `lambda$_499064754`: @Composable () -> Unit = {
        Text("Сообщение")
    }

    internal val `lambda$593913730`: @Composable () -> Unit = {
        Text("Задание")
    }

    internal val `lambda$138860578`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VeIcons.ArrowBack),
            contentDescription = "Назад",
        )
    }

    // Check mark inside the circular badge of the completed-task banner.
    internal val `lambda$_2037453994`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VeIcons.CheckCircle),
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = VeStatusColors.success,
        )
    }

    // Banner shown once the customer has confirmed the work is done.
    internal val `lambda$1648068277`: @Composable () -> Unit = {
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
                content = `lambda$_2037453994`,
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

    internal val `lambda$1949756775`: @Composable RowScope.() -> Unit = {
        Text("Пожаловаться")
    }

    internal val `lambda$_712019251`: @Composable () -> Unit = {
        Text("Текст жалобы")
    }

    /**
     * This is placeholder text for the complaint field, paired with the label at 200.
     */
    internal val `lambda$_2120230002`: @Composable () -> Unit = {
        Text("Опишите, что требует рассмотрения")
    }

    internal val `lambda$1673750408`: @Composable () -> Unit = {
        Text("Сообщение")
    }

    /**
     * The review-sent confirmation uses a 20 dp icon with 8 dp text gap. The response-sent one at
     * 238 uses 24 dp and 12 dp, so they are deliberately not interchangeable.
     */
    internal val `lambda$_1594824313`: @Composable () -> Unit = {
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

    internal val `lambda$_1552984561`: @Composable () -> Unit = {
        Text("Комментарий")
    }

    /**
     * This is placeholder text for the review comment field, paired with the label at 230.
     */
    internal val `lambda$1692610734`: @Composable () -> Unit = {
        Text("Что вам понравилось или что можно улучшить?")
    }

    internal val `lambda$93583531`: @Composable () -> Unit = {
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

    internal val `lambda$260751959`: @Composable RowScope.() -> Unit = {
        Text("Открыть спор")
    }

    internal val `lambda$_734844698`: @Composable RowScope.() -> Unit = {
        Text("Опубликовать")
    }

    internal val `lambda$1680065231`: @Composable RowScope.() -> Unit = {
        Text("Начать работу")
    }

    internal val `lambda$817761070`: @Composable RowScope.() -> Unit = {
        Text("Запросить завершение")
    }

    internal val `lambda$_44543091`: @Composable RowScope.() -> Unit = {
        Text("Подтвердить завершение")
    }
}
