/*
 * Renders a paged notification list and turns each notification's loosely keyed JSON payload into
 * a card and a navigation target. NotificationsV1Screen reads uiState from
 * NotificationsV1ViewModel, derives the unread count and picks a loading, error, empty or list
 * body. The list hands each DTO to NotificationCard, which calls presentation() to choose a label,
 * title, icon, colors and detail lines from the type string and payload. Payload fields are read
 * through firstText and firstMinorMoney, which accept several spellings of each key. A tap marks
 * the item read before routing, and clearing all goes through a confirmation dialog.
 */
package ru.selbedex.app.feature.notification.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.extensions.formatMinorMoney
import ru.selbedex.app.core.extensions.toRelativeDate
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.component.common.EmptyScreen
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.PaginationFooter
import ru.selbedex.app.designsystem.component.common.VeLoading
import ru.selbedex.app.feature.help.presentation.isHelpReplyType
import ru.selbedex.app.feature.help.presentation.validHelpRequestId
import ru.selbedex.app.feature.notification.data.dto.NotificationV1Dto

@Composable
fun NotificationsV1Screen(
    onBack: () -> Unit,
    onOrderClick: (String) -> Unit = {},
    onConversationClick: (conversationId: Long, orderId: String?) -> Unit = { _, _ -> },
    onOfferRejected: () -> Unit = {},
    onHelpRequestClick: (String) -> Unit = {},
    viewModel: NotificationsV1ViewModel = hiltViewModel()
) {
    // The State object is kept rather than unwrapped, and state.value is read at each use, so
    // callbacks such as the dialog's onDismissRequest see the current isClearing when they run,
    // not a value captured at composition.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the dialog open across configuration changes.
    var showClearConfirm by rememberSaveable { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize()) {
        val notifications = state.value.notifications
        // An item counts as unread only when read_at is null and its id is not in locallyReadIds,
        // so a tapped item stops counting once its id is added there, even while read_at is still
        // null. NotificationsContent repeats the same test, so the header count and the card
        // highlights agree.
        val unreadCount = notifications.count { it.read_at == null && it.id !in state.value.locallyReadIds }
        NotificationsHeader(
            unreadCount = unreadCount,
            hasNotifications = notifications.isNotEmpty(),
            isClearing = state.value.isClearing,
            onBack = onBack,
            onClearAll = { showClearConfirm = true }
        )

        val error = state.value.error
        // Branch order matters: the spinner and the error screen replace the body only while the
        // list is empty. Once items exist, loading and error states leave the list on screen and
        // this screen shows no error for them. For example, isLoading true with 20 loaded items
        // goes to the list branch.
        when {
            state.value.isLoading && notifications.isEmpty() ->
                VeLoading(Modifier.weight(1f), true)

            error != null && notifications.isEmpty() ->
                Box(modifier = Modifier.weight(1f)) {
                    // The retry action re-runs viewModel.load.
                    ErrorScreen(error, viewModel::load)
                }

            notifications.isEmpty() ->
                Box(modifier = Modifier.weight(1f)) {
                    EmptyScreen(
                        title = "Уведомлений пока нет",
                        body = "Здесь появятся обновления по заказам, откликам и сообщениям."
                    )
                }

            else ->
                NotificationsContent(
                    modifier = Modifier.weight(1f),
                    notifications = notifications,
                    locallyReadIds = state.value.locallyReadIds,
                    onNotificationClick = { item ->
                        viewModel.markRead(item.id)
                        val orderId = item.data.firstText("order_id", "orderId", "order_uuid", "task_id", "taskId")
                        val conversationId = item.data.firstText("conversation_id", "conversationId", "chat_id", "chatId")
                            ?.toLongOrNull()
                        val helpRequestId = item.data.firstText("help_request_id")
                        when {
                            // Routing precedence is help reply, then a numeric conversation id,
                            // then an exact offer-rejected type, then an order id. With none of
                            // these the tap only marks the item read, and markRead always runs
                            // first. firstText stops at the first non-blank key, so for data
                            // {"chat_id": "42", "order_id": "A7"} this calls
                            // onConversationClick(42, "A7"). If conversation_id is "abc",
                            // toLongOrNull gives null and chat_id is never tried, so the tap falls
                            // through to onOrderClick("A7").
                            isHelpReplyType(item.type) && validHelpRequestId(helpRequestId) ->
                                onHelpRequestClick(requireNotNull(helpRequestId))
                            conversationId != null ->
                                onConversationClick(conversationId, orderId)
                            // isOfferRejected compares the whole normalized type, unlike
                            // presentation(), which uses contains. A type such as
                            // "offer_rejected_auto" therefore gets the rejected card styling but
                            // is routed here by order id.
                            item.isOfferRejected() ->
                                onOfferRejected()
                            orderId != null ->
                                onOrderClick(orderId)
                        }
                    },
                    footer = { PaginationFooter(viewModel.pager) }
                )
        }
    }

    if (showClearConfirm) {
        // While isClearing is true, taps outside the dialog and back presses are ignored and both
        // buttons are disabled.
        AlertDialog(
            onDismissRequest = { if (!state.value.isClearing) showClearConfirm = false },
            confirmButton = {
                Button(
                    onClick = {
                        showClearConfirm = false
                        viewModel.clearAll()
                    },
                    enabled = !state.value.isClearing
                ) {
                    Text("Очистить")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { showClearConfirm = false },
                    enabled = !state.value.isClearing
                ) {
                    Text("Отмена")
                }
            },
            title = { Text("Очистить уведомления?") },
            text = { Text("Все уведомления будут удалены.") }
        )
    }
}

/**
 * Lays out one card per notification in a lazy list keyed by id, with a single footer item after
 * the last card. The unread test matches the one used for the header count.
 */
@Composable
private fun NotificationsContent(
    modifier: Modifier,
    notifications: List<NotificationV1Dto>,
    locallyReadIds: Set<String>,
    onNotificationClick: (NotificationV1Dto) -> Unit,
    footer: @Composable () -> Unit
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Ids must be unique, because LazyColumn throws on duplicate keys. The keys let cards keep
        // their item state when pages are appended or items change order.
        items(notifications, key = { it.id }) { notification ->
            NotificationCard(
                notification = notification,
                unread = notification.read_at == null && notification.id !in locallyReadIds,
                onClick = { onNotificationClick(notification) }
            )
        }
        // The footer is always the last item, so the pagination control appears after the last
        // loaded card and scrolls with the list.
        item {
            footer()
        }
    }
}

/**
 * Shows the back button, the title, an unread summary and, only when the list is non-empty, a
 * clear-all button. That button is disabled and relabelled while a clear is running.
 */
@Composable
private fun NotificationsHeader(
    unreadCount: Int,
    hasNotifications: Boolean,
    isClearing: Boolean,
    onBack: () -> Unit,
    onClearAll: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(start = 4.dp, top = 12.dp, end = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        IconButton(onClick = onBack) {
            ComposableSingletonsNotificationsV1ScreenKt.backIcon()
        }

        Spacer(Modifier.width(8.dp))

        // weight(1f) makes the title column take the free width, which pushes the clear button to
        // the row's end.
        Column(modifier = Modifier.padding(top = 4.dp).weight(1f)) {
            Text(
                text = "Уведомления",
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
            Spacer(Modifier.height(4.dp))
            // An unreadCount of 0 shows the all-read text, and 3 shows "Новых: 3".
            Text(
                text = if (unreadCount == 0) {
                    "Все уведомления прочитаны"
                } else {
                    "Новых: $unreadCount"
                },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        if (hasNotifications) {
            TextButton(
                onClick = onClearAll,
                enabled = !isClearing
            ) {
                Text(if (isClearing) "Очищаем…" else "Очистить всё")
            }
        }
    }
}

/**
 * Draws one notification. unread switches the container and text colors between
 * primaryContainer/onPrimaryContainer and surface/onSurface, and adds a dot next to the type chip.
 */
@Composable
private fun NotificationCard(
    notification: NotificationV1Dto,
    unread: Boolean,
    onClick: () -> Unit
) {
    // presentation() runs on every recomposition of the card. It is a pure mapping over type and
    // data, so it holds no state of its own.
    val presentation = notification.presentation()
    val background = if (unread) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surface
    }
    val contentColor = if (unread) {
        MaterialTheme.colorScheme.onPrimaryContainer
    } else {
        MaterialTheme.colorScheme.onSurface
    }

    // clip comes before clickable so the press ripple is bounded by the card shape.
    VeCard(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick),
        contentPadding = PaddingValues(14.dp),
        containerColor = background
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(presentation.iconBackground),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(presentation.icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = presentation.iconTint
                )
            }

            Spacer(Modifier.width(12.dp))

            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Surface(
                        shape = CircleShape,
                        color = presentation.iconBackground,
                        contentColor = presentation.iconTint
                    ) {
                        Text(
                            text = presentation.typeLabel,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    // The unread dot is the only marker besides color, so unread state stays
                    // visible without relying on color alone.
                    if (unread) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primary)
                        )
                    }
                }

                Spacer(Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The title is limited to one line with an ellipsis, and weight(1f) keeps it
                    // from pushing past the card edge.
                    Text(
                        text = presentation.title,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleSmall,
                        color = contentColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The sender row appears only when some name key was found in the payload.
                presentation.actorLabel?.let { actor ->
                    Spacer(Modifier.height(7.dp))
                    Text(
                        text = "От: $actor",
                        style = MaterialTheme.typography.labelMedium,
                        color = contentColor.copy(alpha = 0.72f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(Modifier.height(4.dp))
                // The message always has text, because presentation() supplies a fallback body.
                Text(
                    text = presentation.message,
                    style = MaterialTheme.typography.bodyMedium,
                    color = contentColor.copy(alpha = 0.78f),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // The order line appears only when the payload carries an order or task title.
                presentation.orderTitle?.let { orderTitle ->
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = "Задание · $orderTitle",
                        style = MaterialTheme.typography.labelMedium,
                        color = contentColor.copy(alpha = 0.72f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Each branch of presentation() yields at most two detail lines, such as amount
                // and city, and each line is limited to one line.
                presentation.details.forEach { detail ->
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = detail,
                        style = MaterialTheme.typography.labelMedium,
                        color = contentColor.copy(alpha = 0.72f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // With no created_at there is no date row. A blank result from toRelativeDate
                // falls back to "Недавно".
                notification.created_at?.let { createdAt ->
                    val dateTime = createdAt.toRelativeDate().ifBlank { "Недавно" }
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = dateTime,
                        style = MaterialTheme.typography.labelMedium,
                        color = contentColor.copy(alpha = 0.64f)
                    )
                }
            }
        }
    }
}

/**
 * Tests the normalized type against substrings in a fixed order, and the first match wins. Every
 * payload lookup runs up front, whether or not the chosen branch uses it. For example,
 * "Order.Cancelled" becomes "order_cancelled", which contains "cancel", so it gets the status card
 * and never reaches the broader "order" branch.
 */
private fun NotificationV1Dto.presentation(): NotificationPresentation {
    // Type names may use '.', '-' or '_' as separators
    val normalizedType = type.lowercase().replace('.', '_').replace('-', '_')
    val orderTitle = data.firstText("order_title", "orderTitle", "task_title", "taskTitle")
    // body is never null, so every card has a message line.
    val body = data.firstText("body", "message", "text", "description")
        ?: "Откройте уведомление, чтобы узнать подробности."
    val title = data.firstText("title", "subject")
    // actorName is the broadest lookup. It tries actor keys, then sender, author, executor,
    // customer and user keys.
    val actorName = data.firstText(
        "actor_name",
        "actorName",
        "sender_name",
        "senderName",
        "author_name",
        "authorName",
        "executor_name",
        "executorName",
        "customer_name",
        "customerName",
        "user_name",
        "userName"
    )
    // Prefers executor keys, then actor and sender keys. The fallback to actorName adds only
    // author, customer and user keys. For example, a payload holding only user_name still yields
    // an executorName.
    val executorName = data.firstText(
        "executor_name",
        "executorName",
        "actor_name",
        "actorName",
        "sender_name",
        "senderName"
    ) ?: actorName
    // Tries sender and author keys before actor keys. For {"executor_name": "E", "sender_name":
    // "S"}, actorName is "S" (sender comes before executor in its list), executorName is "E" and
    // customerName is "S".
    val customerName = data.firstText(
        "sender_name",
        "senderName",
        "author_name",
        "authorName",
        "actor_name",
        "actorName"
    ) ?: actorName
    // Takes the first non-blank value in this priority order. If that value is not a whole number,
    // such as "12.5", the result is null and later keys are not tried. Each branch puts its own
    // label on the same value.
    val amount = data.firstMinorMoney(
        "offer_amount_minor",
        "offerAmountMinor",
        "agreed_amount_minor",
        "agreedAmountMinor",
        "budget_amount_minor",
        "budgetAmountMinor",
        "amount_minor",
        "amountMinor",
        "commission_refund_minor",
        "commissionRefundMinor"
    )
    // Lowercased so "Executor" and "executor" match the same branch.
    val decision = data.firstText("decision")?.lowercase()
    val cityName = data.firstText("city_name", "cityName")
    // rating is shown as text, as is, so "4.8" becomes "Оценка · 4.8 / 5".
    val rating = data.firstText("rating", "rating_avg", "ratingAvg")

    return when {
        // This test uses the raw type and runs before any substring test, so help replies never
        // fall into the broader branches. They show no order title, sender or details.
        isHelpReplyType(type) -> NotificationPresentation(
            typeLabel = "Помощь",
            title = title ?: "Ответ службы помощи",
            message = body,
            orderTitle = null,
            actorLabel = null,
            details = emptyList(),
            icon = VeIcons.info,
            iconBackground = Color(0xFFE8F0FE),
            iconTint = Color(0xFF1D4ED8)
        )
        // decision picks the title only when the payload has no title. The commission-refund line
        // is added only when decision is "executor". For example, decision "Customer" gives the
        // customer title and no details.
        normalizedType.contains("completion_complaint") -> NotificationPresentation(
            typeLabel = "Решение по жалобе",
            title = title ?: when (decision) {
                "executor" -> "Решение в пользу исполнителя"
                "customer" -> "Решение в пользу заказчика"
                else -> "Жалоба на выполнение рассмотрена"
            },
            message = body,
            orderTitle = orderTitle,
            actorLabel = actorName,
            details = buildList {
                if (decision == "executor") {
                    amount?.let { add("Возврат комиссии · $it") }
                }
            },
            icon = VeIcons.info,
            iconBackground = Color(0xFFFFF3D6),
            iconTint = Color(0xFFB45309)
        )
        // This is checked before every offer branch, so a type such as "offer_message" is shown as
        // a chat card. It uses customerName as the sender.
        normalizedType.contains("message") || normalizedType.contains("chat") -> NotificationPresentation(
            typeLabel = "Новое сообщение",
            title = title ?: "Сообщение в чате",
            message = body,
            orderTitle = orderTitle,
            actorLabel = customerName,
            details = emptyList(),
            icon = VeIcons.chat,
            iconBackground = Color(0xFFE0F2FE),
            iconTint = Color(0xFF0369A1)
        )
        // The separator-free spellings are needed because normalization only replaces '.' and '-'.
        // "OfferAccepted" lowercases to "offeraccepted", which has no underscore.
        normalizedType.contains("offer_accepted") || normalizedType.contains("offeraccepted") -> NotificationPresentation(
            typeLabel = "Отклик принят",
            title = title ?: "Ваш отклик принят",
            message = body,
            orderTitle = orderTitle,
            actorLabel = actorName,
            details = buildList {
                amount?.let { add("Согласованная сумма · $it") }
            },
            icon = VeIcons.checkCircle,
            iconBackground = Color(0xFFDCFCE7),
            iconTint = Color(0xFF15803D)
        )
        // Rejected and declined spellings, with and without underscores, all share one red card.
        normalizedType.contains("offer_rejected") ||
            normalizedType.contains("offerrejected") ||
            normalizedType.contains("offer_declined") ||
            normalizedType.contains("offerdeclined") -> NotificationPresentation(
            typeLabel = "Отклик отклонён",
            title = title ?: "Отклик отклонён",
            message = body,
            orderTitle = orderTitle,
            actorLabel = actorName,
            details = buildList {
                amount?.let { add("Предложенная сумма · $it") }
            },
            icon = VeIcons.info,
            iconBackground = Color(0xFFFFE4E6),
            iconTint = Color(0xFFBE123C)
        )
        // Catches every offer type left after the accepted and rejected branches, such as
        // "offer_created", and credits the executor as sender.
        normalizedType.contains("offer") -> NotificationPresentation(
            typeLabel = "Новый отклик",
            title = title ?: "Новый отклик на задание",
            message = body,
            orderTitle = orderTitle,
            actorLabel = executorName,
            details = buildList {
                amount?.let { add("Предложено · $it") }
            },
            icon = VeIcons.briefcase,
            iconBackground = Color(0xFFDCFCE7),
            iconTint = Color(0xFF15803D)
        )
        // Matches any type containing "dispute". The payload's amount is not shown here.
        normalizedType.contains("dispute") -> NotificationPresentation(
            typeLabel = "Открыт спор",
            title = title ?: "По заданию открыт спор",
            message = body,
            orderTitle = orderTitle,
            actorLabel = actorName,
            details = emptyList(),
            icon = VeIcons.info,
            iconBackground = Color(0xFFFFE4E6),
            iconTint = Color(0xFFBE123C)
        )
        // The rating line appears only when a rating key is present, and the sender comes from
        // customerName.
        normalizedType.contains("review") -> NotificationPresentation(
            typeLabel = "Новый отзыв",
            title = title ?: "Получен новый отзыв",
            message = body,
            orderTitle = orderTitle,
            actorLabel = customerName,
            details = buildList {
                rating?.let { add("Оценка · $it / 5") }
            },
            icon = VeIcons.star,
            iconBackground = Color(0xFFFFF3D6),
            iconTint = Color(0xFFB45309)
        )
        // "order_completed" lands here, before the generic order branch. "completion_complaint"
        // does not contain "completed", so it is matched earlier.
        normalizedType.contains("completed") -> NotificationPresentation(
            typeLabel = "Задание завершено",
            title = title ?: "Задание завершено",
            message = body,
            orderTitle = orderTitle,
            actorLabel = actorName,
            details = buildList {
                amount?.let { add("Итоговая сумма · $it") }
            },
            icon = VeIcons.checkCircle,
            iconBackground = Color(0xFFDCFCE7),
            iconTint = Color(0xFF15803D)
        )
        // Checked before cancel and expire, so "new_order_cancelled" is still shown as a new-task
        // card with budget and city.
        normalizedType.contains("new_order") || normalizedType.contains("shift_order") -> NotificationPresentation(
            typeLabel = "Новое задание",
            title = title ?: "Подходящее задание",
            message = body,
            orderTitle = orderTitle,
            actorLabel = actorName,
            details = buildList {
                amount?.let { add("Бюджет · $it") }
                cityName?.let { add("Город · $it") }
            },
            icon = VeIcons.assignment,
            iconBackground = Color(0xFFDBEAFE),
            iconTint = Color(0xFF1D4ED8)
        )
        // Matches types such as "order_expired" before they reach the order branch, and shows no
        // details.
        normalizedType.contains("cancel") || normalizedType.contains("expire") -> NotificationPresentation(
            typeLabel = "Статус задания",
            title = title ?: "Статус задания изменён",
            message = body,
            orderTitle = orderTitle,
            actorLabel = actorName,
            details = emptyList(),
            icon = VeIcons.info,
            iconBackground = Color(0xFFFFF3D6),
            iconTint = Color(0xFFB45309)
        )
        // Catches the order types left after the completed, new-order and cancel/expire branches,
        // and shows the amount and city when present.
        normalizedType.contains("order") -> NotificationPresentation(
            typeLabel = "Обновление задания",
            title = title ?: "Статус задания изменён",
            message = body,
            orderTitle = orderTitle,
            actorLabel = actorName,
            details = buildList {
                amount?.let { add("Сумма · $it") }
                cityName?.let { add("Город · $it") }
            },
            icon = VeIcons.assignment,
            iconBackground = Color(0xFFFFF3D6),
            iconTint = Color(0xFFB45309)
        )
        else -> NotificationPresentation(
            typeLabel = "Уведомление",
            title = title ?: "Новое уведомление",
            message = body,
            orderTitle = orderTitle,
            actorLabel = actorName,
            details = buildList {
                amount?.let { add("Сумма · $it") }
                cityName?.let { add("Город · $it") }
            },
            icon = VeIcons.bell,
            iconBackground = Color(0xFFDBEAFE),
            iconTint = Color(0xFF1D4ED8)
        )
    }
}

// First non-blank primitive value among the given keys
private fun JsonObject.firstText(vararg keys: String): String? =
    keys.firstNotNullOfOrNull { key ->
        (this[key] as? JsonPrimitive)
            ?.contentOrNull
            ?.takeIf(String::isNotBlank)
    }

/**
 * Uses the same normalization as presentation(), but requires an exact match with one of two
 * names.
 */
private fun NotificationV1Dto.isOfferRejected(): Boolean {
    val normalizedType = type.lowercase().replace('.', '_').replace('-', '_')
    return normalizedType == "offer_rejected" || normalizedType == "offer_declined"
}

/**
 * The currency is looked up on its own as the first non-blank of three keys and may be null. For
 * {"offer_amount_minor": 150000, "currency": "RUB"}, this calls formatMinorMoney on 150000L with
 * "RUB".
 */
private fun JsonObject.firstMinorMoney(vararg keys: String): String? =
    firstText(*keys)
        ?.toLongOrNull()
        ?.let { it.formatMinorMoney(firstText("currency", "offer_currency", "offerCurrency")) }
