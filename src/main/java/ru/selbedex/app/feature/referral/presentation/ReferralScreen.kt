/*
 * Shows the referral programme from the view model's state, which is collected with the lifecycle
 * and drives one of four views: a spinner, an error with retry, an empty notice when the programme
 * is off, or a list. Only the list's copy button touches shared state: it writes the code to the
 * clipboard and then shows a snackbar on the composition's coroutine scope.
 */
package ru.selbedex.app.feature.referral.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.designsystem.component.card.VeCard
import ru.selbedex.app.designsystem.component.common.EmptyScreen
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.VeLoading

/** The referral programme: its terms, the user's code to copy, and the users who came with it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferralScreen(
    onBack: () -> Unit,
    viewModel: ReferralViewModel = hiltViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, and every new state recomposes
    // the when below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The snackbar host is remembered so it survives recompositions; a fresh one each time would
    // drop a snackbar while it is showing.
    val snackbar = remember { SnackbarHostState() }
    // showSnackbar suspends until the snackbar goes away, so the click handler, which is not
    // suspending, launches it on this scope, tied to the composition.
    val scope = rememberCoroutineScope()
    // The suppression covers only this deprecated clipboard local.
    @Suppress("DEPRECATION")
    val clipboard = LocalClipboardManager.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Реферальная программа") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(painterResource(VeIcons.arrowBack), "Назад") }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        val data = state.data
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Branches are tried in order. For example, with data null, loading false and error
            // null, the error screen shows the default message.
            when {
                // Earlier data stays on screen during a reload; the spinner shows only without it.
                data == null && state.loading -> VeLoading(fullScreen = true)
                // Retry calls the same load the view model offers, so the screen re-enters this
                // when with the new state.
                data == null -> ErrorScreen(message = state.error ?: "Не удалось загрузить данные.", onRetry = viewModel::load)
                // A disabled programme hides the code and the list; its description, possibly
                // null, becomes the notice's body.
                !data.enabled -> EmptyScreen(title = "Реферальная программа недоступна", body = data.description)
                else -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    item {
                        VeCard {
                            data.description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                            // Without a code there is nothing to copy, so both the code text and
                            // the button are left out and the card keeps only the description.
                            data.code?.let { code ->
                                Text(code, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(vertical = 8.dp))
                                // The clipboard is set before the snackbar is launched, so the
                                // text is copied even if the snackbar never shows.
                                OutlinedButton(onClick = {
                                    clipboard.setText(AnnotatedString(code))
                                    scope.launch { snackbar.showSnackbar("Код скопирован") }
                                }) { Text("Скопировать код") }
                            }
                        }
                    }
                    item {
                        // The count is the full list size; three invited users show "Приглашённые
                        // (3)".
                        Text("Приглашённые (${data.invited_users.size})", style = MaterialTheme.typography.titleLarge)
                    }
                    // No key is given, so rows are identified by position in the list.
                    items(data.invited_users) { user -> ReferralUserCard(user) }
                }
            }
        }
    }
}
