/*
 * Builds ExecutorShiftForegroundNotificationViewModel instances for Dagger from four providers:
 * WebSocketManager, NewOrderNotificationEligibility, NotificationVisibilityTracker and
 * NotificationHelper. create stores the providers without resolving them. Each get resolves all
 * four and passes them to newInstance, which calls the constructor. The four values pass through
 * get and newInstance in the same order the constructor takes them, so adding or reordering a
 * dependency means changing the fields, the constructor, create, get and newInstance together.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.notifications.NewOrderNotificationEligibility;
import ru.selbedex.app.core.notifications.NotificationHelper;
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker;
import ru.selbedex.app.core.realtime.WebSocketManager;

public final class ExecutorShiftForegroundNotificationViewModel_Factory implements Factory<ExecutorShiftForegroundNotificationViewModel> {
  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<NewOrderNotificationEligibility> newOrderEligibilityProvider;

  private final Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Private, so instances of this factory come only from create.
   */
  private ExecutorShiftForegroundNotificationViewModel_Factory(
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<NewOrderNotificationEligibility> newOrderEligibilityProvider,
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.newOrderEligibilityProvider = newOrderEligibilityProvider;
    this.notificationVisibilityTrackerProvider = notificationVisibilityTrackerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public ExecutorShiftForegroundNotificationViewModel get() {
    // Each call resolves all four providers anew, left to right, and returns a new view model. If
    // a provider throws, its exception propagates and no view model is built.
    return newInstance(webSocketManagerProvider.get(), newOrderEligibilityProvider.get(), notificationVisibilityTrackerProvider.get(), notificationHelperProvider.get());
  }

  public static ExecutorShiftForegroundNotificationViewModel_Factory create(
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<NewOrderNotificationEligibility> newOrderEligibilityProvider,
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new ExecutorShiftForegroundNotificationViewModel_Factory(webSocketManagerProvider, newOrderEligibilityProvider, notificationVisibilityTrackerProvider, notificationHelperProvider);
  }

  /**
   * Static entry point that takes the four dependencies directly, for callers that already hold
   * them and need no providers.
   */
  public static ExecutorShiftForegroundNotificationViewModel newInstance(
      WebSocketManager webSocketManager, NewOrderNotificationEligibility newOrderEligibility,
      NotificationVisibilityTracker notificationVisibilityTracker,
      NotificationHelper notificationHelper) {
    return new ExecutorShiftForegroundNotificationViewModel(webSocketManager, newOrderEligibility, notificationVisibilityTracker, notificationHelper);
  }
}
