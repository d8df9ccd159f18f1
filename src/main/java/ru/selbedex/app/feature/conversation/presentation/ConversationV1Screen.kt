package ru.selbedex.app.feature.conversation.presentation

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import ru.selbedex.app.ui.NotificationVisibilityViewModel

/**
 * The chat screen as the nav host's `conversations/{conversationId}` route names it. The host
 * passes only the id; the route's optional orderId, without which sending stays closed, is read
 * from the destination's own arguments. While it is on screen, pushes about this chat are not
 * shown.
 */
@Composable
fun ConversationV1Screen(conversationId: Long) {
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    val visibility = hiltViewModel<NotificationVisibilityViewModel>()
    LifecycleStartEffect(conversationId) {
        visibility.tracker.setConversationVisible(conversationId, true)
        onStopOrDispose { visibility.tracker.setConversationVisible(conversationId, false) }
    }
    ConversationScreen(conversationId, entry?.arguments?.getString("orderId"))
}
