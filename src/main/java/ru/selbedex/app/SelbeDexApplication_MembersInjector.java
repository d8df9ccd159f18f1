/*
 * Fills the two notification fields of a SelbeDexApplication instance from Dagger providers.
 * create builds an injector around a tracker provider and a helper provider. injectMembers pulls
 * one value from each provider and hands it to the matching static setter, which writes the field
 * directly. The tracker field is written before the helper field. The static setters can also be
 * called alone when the values are already at hand.
 */
package ru.selbedex.app;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.selbedex.app.core.notifications.NotificationHelper;
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SelbeDexApplication_MembersInjector implements MembersInjector<SelbeDexApplication> {
  // Read through get once per injectMembers call, so whether the same tracker object is reused
  // depends on how this provider was bound, not on this class.
  private final Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private SelbeDexApplication_MembersInjector(
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationVisibilityTrackerProvider = notificationVisibilityTrackerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public void injectMembers(SelbeDexApplication instance) {
    injectNotificationVisibilityTracker(instance, notificationVisibilityTrackerProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static MembersInjector<SelbeDexApplication> create(
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new SelbeDexApplication_MembersInjector(notificationVisibilityTrackerProvider, notificationHelperProvider);
  }

  public static void injectNotificationVisibilityTracker(SelbeDexApplication instance,
      NotificationVisibilityTracker notificationVisibilityTracker) {
    // Plain field assignment: any value already in the field is replaced, and a null argument is
    // stored as is.
    instance.notificationVisibilityTracker = notificationVisibilityTracker;
  }

  public static void injectNotificationHelper(SelbeDexApplication instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
