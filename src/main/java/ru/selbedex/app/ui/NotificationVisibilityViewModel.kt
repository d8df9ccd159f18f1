/*
 * Hands the injected NotificationVisibilityTracker to the UI through a Hilt view model; the class
 * has no logic of its own.
 */
package ru.selbedex.app.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker

@HiltViewModel
class NotificationVisibilityViewModel @Inject constructor(
    val tracker: NotificationVisibilityTracker,
) : ViewModel()
