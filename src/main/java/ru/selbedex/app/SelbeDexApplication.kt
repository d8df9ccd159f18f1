/*
 * Initializes process-wide services once at application start: the MapLibre map library, a
 * process-lifecycle observer for notification visibility, and the notification channel.
 */
package ru.selbedex.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import org.maplibre.android.MapLibre
import ru.selbedex.app.core.notifications.NotificationHelper
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker

@HiltAndroidApp
class SelbeDexApplication : Hilt_SelbeDexApplication() {
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var notificationVisibilityTracker: NotificationVisibilityTracker

    override fun onCreate() {
        super.onCreate()
        MapLibre.getInstance(this)
        // ProcessLifecycleOwner reports the whole app's foreground and background transitions to
        // the tracker.
        ProcessLifecycleOwner.get().lifecycle.addObserver(notificationVisibilityTracker)
        notificationHelper.ensureChannel()
    }
}
