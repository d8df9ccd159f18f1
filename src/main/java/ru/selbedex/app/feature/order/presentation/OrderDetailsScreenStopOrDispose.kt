/*
 * Runs when the lifecycle stops or the effect is disposed, and clears the embedded chat's
 * visibility in both the tracker and the view model.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

import ru.selbedex.app.core.notifications.NotificationVisibilityTracker

private class OrderDetailsScreenStopOrDispose(
    private val scope: LifecycleStartStopEffectScope,
    private val isEmbeddedChatVisible: Boolean,
    private val notificationVisibilityTracker: NotificationVisibilityTracker,
    private val viewModel: OrderDetailsViewModel,
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        // isEmbeddedChatVisible is fixed at construction, so the value from when the effect
        // started decides. When it is false, the tracker and view model are left untouched.
        if (isEmbeddedChatVisible) {
            notificationVisibilityTracker.setVisibleOrder(null, false)
            viewModel.setChatVisible(false)
        }
    }
}
