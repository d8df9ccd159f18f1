/*
 * Builds NotificationVisibilityViewModel instances for Dagger: create wraps a
 * NotificationVisibilityTracker provider, and each get resolves it and passes the tracker to
 * newInstance, which calls the constructor.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.notifications.NotificationVisibilityTracker;

public final class NotificationVisibilityViewModel_Factory implements Factory<NotificationVisibilityViewModel> {
  private final Provider<NotificationVisibilityTracker> trackerProvider;

  private NotificationVisibilityViewModel_Factory(
      Provider<NotificationVisibilityTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public NotificationVisibilityViewModel get() {
    // The tracker is resolved on every call, and a new view model is returned each time.
    return newInstance(trackerProvider.get());
  }

  public static NotificationVisibilityViewModel_Factory create(
      Provider<NotificationVisibilityTracker> trackerProvider) {
    return new NotificationVisibilityViewModel_Factory(trackerProvider);
  }

  /**
   * Static path for building the view model from a tracker already in hand, with no provider
   * involved.
   */
  public static NotificationVisibilityViewModel newInstance(NotificationVisibilityTracker tracker) {
    return new NotificationVisibilityViewModel(tracker);
  }
}
