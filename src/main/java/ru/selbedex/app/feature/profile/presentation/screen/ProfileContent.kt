/*
 * Renders the profile screen as one scrolling column: the user header, a menu built from the
 * active role, a list of legal documents and the app version, plus two modal sheets on top.
 * ProfileContent keeps a local flag that opens the feedback sheet. The menu sends the FEEDBACK
 * item to that flag and to onFeedbackClick, and every other item to onDestinationClick. The
 * feedback sheet only draws FeedbackUiState and passes topic, text and submit events back to the
 * caller. The legal section keeps the chosen document in its own state and opens it in a WebView
 * sheet until the sheet is dismissed.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.feature.feedback.presentation.FeedbackTopic
import ru.selbedex.app.feature.feedback.presentation.FeedbackUiState
import ru.selbedex.app.feature.legal.LegalDocument
import ru.selbedex.app.feature.profile.presentation.component.ProfileHeader
import ru.selbedex.app.feature.profile.presentation.component.ProfileMenuSection
import ru.selbedex.app.feature.profile.presentation.model.ProfileMenuFactory
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination
import ru.selbedex.app.feature.profile.presentation.state.ProfileUiState

/**
 * Stateless apart from the sheet flag: every value comes from state, feedbackState and appVersion,
 * and every action goes out through the callbacks. appVersion has no default and follows
 * parameters that do, so a positional call must also supply every parameter before it.
 */
@Composable
fun ProfileContent(
    state: ProfileUiState,
    onDestinationClick: (ProfileDestination) -> Unit,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onRoleSelected: (UserRole) -> Unit,
    feedbackState: FeedbackUiState = FeedbackUiState(),
    onFeedbackClick: () -> Unit = {},
    onFeedbackTopicSelected: (FeedbackTopic) -> Unit = {},
    onFeedbackMessageChanged: (String) -> Unit = {},
    onFeedbackSubmit: () -> Unit = {},
    appVersion: String,
    modifier: Modifier = Modifier,
) {
    // Only this composable holds the feedback sheet's visibility, not feedbackState. Because it
    // uses remember rather than rememberSaveable, the open sheet is lost when the composition is
    // recreated.
    var showFeedback by remember { mutableStateOf(false) }

    // innerPadding is applied before verticalScroll, so the scroll area stays inside the Scaffold
    // insets. The later padding is inside the scrolled content, so it scrolls along with it.
    Scaffold(modifier = modifier) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            ProfileHeader(
                isAuthorized = state.isAuthorized,
                userName = state.userName,
                avatar = state.avatar,
                cityName = state.cityName,
                availableRoles = state.availableRoles,
                activeRole = state.activeRole,
                isRoleUpdating = state.isRoleUpdating,
                error = state.error,
                onLoginClick = onLoginClick,
                onLogoutClick = onLogoutClick,
                onRoleSelected = onRoleSelected,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Not remembered, so the groups are rebuilt on every recomposition from the current
            // role, unread count and referral flag. A change in any of them updates the menu at
            // once.
            val menuGroups = ProfileMenuFactory.create(
                activeRole = state.activeRole,
                notificationUnreadCount = state.notificationUnreadCount,
                referralEnabled = state.referralProgramEnabled,
            )
            ProfileMenuSection(
                groups = menuGroups,
                onItemClick = { item ->
                    if (item.id == ProfileDestination.FEEDBACK) {
                        // FEEDBACK is handled here and never reaches onDestinationClick. Setting
                        // the flag opens the sheet drawn below the Scaffold, and onFeedbackClick
                        // lets the caller react to the sheet opening.
                        showFeedback = true
                        onFeedbackClick()
                    } else {
                        onDestinationClick(item.id)
                    }
                },
            )
            // Holds its own selected-document state, so opening a document needs no callback from
            // this screen's caller.
            ProfileLegalDocumentsSection()

            // Centred because it is inside the Column scope, where align places a single child
            // horizontally.
            Text(
                text = appVersion,
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .then(Modifier.align(Alignment.CenterHorizontally)),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }

    // The sheet is drawn outside the Scaffold, so it covers the whole screen. Dismissing it only
    // clears the local flag and leaves feedbackState unchanged, so a draft message is still there
    // when the sheet is reopened.
    if (showFeedback) {
        FeedbackBottomSheet(
            state = feedbackState,
            onDismiss = { showFeedback = false },
            onTopicSelected = onFeedbackTopicSelected,
            onMessageChanged = onFeedbackMessageChanged,
            onSubmit = onFeedbackSubmit,
        )
    }
}

/**
 * Feedback form in a full-height sheet. The topic, message, limits, error and sent flag all come
 * from state. The only local state is whether the topic dropdown is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FeedbackBottomSheet(
    state: FeedbackUiState,
    onDismiss: () -> Unit,
    onTopicSelected: (FeedbackTopic) -> Unit,
    onMessageChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    var showTopicMenu by remember { mutableStateOf(false) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // imePadding comes after verticalScroll, so it pads the scrolled content by the keyboard
        // height. This lets the button be scrolled above an open keyboard.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Обратная связь", style = MaterialTheme.typography.headlineSmall)
            Text(
                text = "Сообщения обратной связи рассматриваются отдельно от споров и чатов.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )

            // The Box gives the DropdownMenu the button as its anchor, so the menu opens over the
            // button's top-left corner.
            Box(contentAlignment = Alignment.TopStart) {
                OutlinedButton(
                    onClick = { showTopicMenu = true },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // weight(1f) makes the title take the free width of the button row and pushes
                    // the chevron to the end.
                    Text(
                        text = state.topic.title,
                        modifier = Modifier.weight(1f),
                    )
                    Icon(painterResource(VeIcons.chevronDown), contentDescription = null)
                }
                DropdownMenu(
                    expanded = showTopicMenu,
                    onDismissRequest = { showTopicMenu = false },
                ) {
                    // Lists every FeedbackTopic in declaration order. Choosing one forwards it and
                    // closes the menu; the button label changes only after the caller updates
                    // state.topic.
                    FeedbackTopic.entries.forEach { topic ->
                        DropdownMenuItem(
                            text = { Text(topic.title) },
                            onClick = {
                                onTopicSelected(topic)
                                showTopicMenu = false
                            },
                        )
                    }
                }
            }

            // Controlled field: the text shown is always state.message. Typing only calls
            // onMessageChanged, so the field changes only when the caller writes the new text back
            // into state.
            OutlinedTextField(
                value = state.message,
                onValueChange = onMessageChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Сообщение") },
                supportingText = { Text("Опишите вопрос или предложение") },
                minLines = 5,
                maxLines = 8,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            )

            // Shown only while sending is blocked. A null nextAvailableAt gives the general
            // once-per-24-hours rule; otherwise the blocked-until time is shown through
            // toFeedbackDateTime.
            if (!state.canSubmit) {
                Text(
                    text = when (val nextAvailableAt = state.nextAvailableAt) {
                        null -> "Отправить сообщение можно не чаще одного раза в 24 часа."
                        else -> "Следующее сообщение можно отправить после ${nextAvailableAt.toFeedbackDateTime()}."
                    },
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            state.error?.let { error ->
                Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            if (state.sent) {
                Text("Сообщение отправлено.", color = MaterialTheme.colorScheme.primary)
            }

            // All four checks must pass. For example, a message of only spaces fails isNotBlank
            // and disables the button, and so does a status load that is still running.
            Button(
                onClick = onSubmit,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.canSubmit && !state.isStatusLoading && !state.isSubmitting && state.message.isNotBlank(),
            ) {
                // The label changes while the send is running; the enabled check above stops a
                // second tap.
                Text(if (state.isSubmitting) "Отправляем…" else "Отправить")
            }
        }
    }
}

/**
 * Reads an ISO-8601 time with an offset, moves it to the device time zone and formats it as day,
 * Russian month name and 24-hour time. For example, a value at +03:00 shown on a UTC device
 * appears three hours earlier. If parsing fails for any reason, runCatching returns the raw string
 * unchanged.
 */
private fun String.toFeedbackDateTime(): String =
    runCatching {
        OffsetDateTime.parse(this)
            .atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("d MMMM, HH:mm", Locale("ru")))
    }.getOrDefault(this)

/**
 * Card of legal documents. Tapping a row stores that document, and a sheet with a WebView shows it
 * until the sheet is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ProfileLegalDocumentsSection() {
    // null means no document sheet is open. Each row tap replaces the value.
    var selectedDocument by remember { mutableStateOf<LegalDocument?>(null) }

    Column {
        Text(
            text = "Документы",
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(top = 14.dp, bottom = 10.dp),
        )
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(0.dp),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        ) {
            Column {
                // One row for each LegalDocument entry, in declaration order. The whole row is
                // clickable because clickable is applied before the inner padding.
                LegalDocument.entries.forEachIndexed { index, document ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selectedDocument = document }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(painterResource(VeIcons.document), contentDescription = null)
                        Text(
                            text = document.title,
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .weight(1f),
                        )
                        Icon(painterResource(VeIcons.chevronRight), contentDescription = null)
                    }
                    // Dividers go only between rows, so the last row does not leave a line against
                    // the card's border.
                    if (index != LegalDocument.entries.lastIndex) {
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                    }
                }
            }
        }
    }

    // The sheet exists only while a document is selected. Dismissing it sets the state back to
    // null, which removes the sheet and its WebView from composition.
    selectedDocument?.let { document ->
        ModalBottomSheet(
            onDismissRequest = { selectedDocument = null },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
            ) {
                Text(document.title, style = MaterialTheme.typography.headlineSmall)
                // The URL is loaded only in factory, with no update block, so each time the sheet
                // is composed the WebView loads once. The WebView scrolls the page inside its
                // fixed 480dp box.
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            // Pages are shown with scripts turned off, so document content that
                            // depends on JavaScript will not run.
                            settings.javaScriptEnabled = false
                            // With a WebViewClient set, links followed in the page open inside
                            // this WebView and are not handed to another app.
                            webViewClient = WebViewClient()
                            loadUrl(document.url)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(480.dp)
                        .padding(top = 16.dp),
                )
            }
        }
    }
}
