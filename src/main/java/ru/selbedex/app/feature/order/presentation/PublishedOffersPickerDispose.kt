/*
 * When the effect is disposed, tells the tracker that the offers for this orderId are no longer
 * visible.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.compose.runtime.DisposableEffectResult

import ru.selbedex.app.core.notifications.NotificationVisibilityTracker

private class PublishedOffersPickerDispose(
    private val notificationVisibilityTracker: NotificationVisibilityTracker,
    private val orderId: String,
) : DisposableEffectResult {
    override fun dispose() {
        notificationVisibilityTracker.setOffersVisible(orderId, false)
    }
}
