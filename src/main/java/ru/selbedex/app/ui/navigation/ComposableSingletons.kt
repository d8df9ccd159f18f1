/*
 * Supplies the composable content for two navigation destinations; each reads its arguments from
 * the back stack entry and passes them to its screen, or draws nothing when a required argument is
 * absent.
 */
package ru.selbedex.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.selbedex.app.feature.conversation.presentation.ConversationScreen
import ru.selbedex.app.feature.offer.presentation.OffersScreen

internal object ComposableSingletons {
    /**
     * Returns early without composing anything when there are no arguments or no orderId string,
     * so OffersScreen only ever receives a non-null id.
     */
    val offersDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = destination@{ backStackEntry ->
        OffersScreen(backStackEntry.arguments?.getString("orderId") ?: return@destination)
    }

    /**
     * conversationId is required and its absence renders nothing, while orderId stays nullable and
     * is passed on as is.
     */
    val conversationDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = destination@{ backStackEntry ->
        ConversationScreen(
            backStackEntry.arguments?.getLong("conversationId") ?: return@destination,
            backStackEntry.arguments?.getString("orderId"),
        )
    }
}
