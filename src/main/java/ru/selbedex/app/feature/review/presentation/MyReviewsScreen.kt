/*
 * Loads and lists reviews for the role given by the target or, without one, by the view model's
 * active-role flow. A single load lambda serves both the effect that fires when the target or role
 * changes and the retry on the error screen. The when then picks a spinner, an error, an empty
 * notice or the list of cards from the UI state.
 */
package ru.selbedex.app.feature.review.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.selbedex.app.designsystem.component.common.EmptyScreen
import ru.selbedex.app.designsystem.component.common.ErrorScreen
import ru.selbedex.app.designsystem.component.common.VeLoading

/**
 * Reviews: by default those the signed-in user received in the active role (reloaded when the
 * role switches); with a [target], those of that user in the target's role.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyReviewsScreen(
    onBack: () -> Unit,
    target: ReviewTarget? = null,
    viewModel: ReviewsViewModel = hiltViewModel(),
) {
    // UI state is collected only while the lifecycle is at least STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Starting from null, the first composition has no active role until the flow emits, and load
    // does nothing until then.
    val activeRole by viewModel.activeRole.collectAsStateWithLifecycle(initialValue = null)
    // A target's role takes precedence, so the active role only matters for the user's own
    // reviews.
    val role = target?.role ?: activeRole
    // The lambda is shared, so retry repeats exactly the request the effect made.
    val load = {
        if (target != null) {
            viewModel.loadForUser(target.userId, target.role.apiValue)
        } else {
            // With no target and no role yet, nothing is requested.
            activeRole?.let { viewModel.loadIncoming(it.apiValue) }
        }
    }
    // Changing either key cancels the running effect and starts a new one. For example, a switch
    // from customer to executor calls loadIncoming with the executor's api value, and with a
    // target, a role switch reloads the same target.
    LaunchedEffect(target, activeRole) { load() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(target?.let { "Отзывы: ${it.name}" } ?: "Мои отзывы") },
                navigationIcon = { IconButton(onClick = onBack) { ArrowBackIcon() } },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // An error is checked before emptiness, so it replaces the list even when older
            // reviews are held. A spinner shows only when there is nothing to display yet.
            when {
                state.reviews.isEmpty() && state.isLoading -> VeLoading(fullScreen = true)
                state.error != null -> ErrorScreen(message = state.error.orEmpty(), onRetry = { load() })
                state.reviews.isEmpty() -> EmptyScreen(title = "Отзывов пока нет", body = "Здесь появятся отзывы о вашей работе.")
                // With reviews but no role yet, no branch matches and the box stays blank.
                role != null -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Keying by id keeps each card's identity when a reload reorders or inserts
                    // reviews.
                    items(state.reviews, key = { it.id }) { review -> ReviewCard(review, role) }
                }
            }
        }
    }
}
