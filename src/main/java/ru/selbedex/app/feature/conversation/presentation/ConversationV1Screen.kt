package ru.selbedex.app.feature.conversation.presentation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/**
 * The chat screen as the nav host's `conversations/{conversationId}` route names it. The host
 * passes only the id; the route's optional orderId, without which sending stays closed, is read
 * from the destination's own arguments.
 */
@Composable
fun ConversationV1Screen(conversationId: Long) {
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    ConversationScreen(conversationId, entry?.arguments?.getString("orderId"))
}
