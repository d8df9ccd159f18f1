/*
 * Produces NotificationsV1ViewModel objects from three providers: a notifications repository, a
 * badge manager and a WebSocket manager. create stores the providers without resolving them. Only
 * get asks each one for a value, in that order, and forwards the three to the constructor through
 * newInstance.
 */
package ru.selbedex.app.feature.notification.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.notifications.NotificationBadgeManager;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.notification.data.repository.NotificationsV1Repository;

public final class NotificationsV1ViewModel_Factory implements Factory<NotificationsV1ViewModel> {
  private final Provider<NotificationsV1Repository> repositoryProvider;

  private final Provider<NotificationBadgeManager> badgeManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private NotificationsV1ViewModel_Factory(
      Provider<NotificationsV1Repository> repositoryProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.badgeManagerProvider = badgeManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public NotificationsV1ViewModel get() {
    // Every call builds a new view model. Whether the repository and the two managers are shared
    // is left to the providers passed to create.
    return newInstance(repositoryProvider.get(), badgeManagerProvider.get(), webSocketManagerProvider.get());
  }

  public static NotificationsV1ViewModel_Factory create(
      Provider<NotificationsV1Repository> repositoryProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    return new NotificationsV1ViewModel_Factory(repositoryProvider, badgeManagerProvider, webSocketManagerProvider);
  }

  /**
   * Static entry point that builds the view model from ready values and skips the provider lookups
   * that get performs.
   */
  public static NotificationsV1ViewModel newInstance(NotificationsV1Repository repository,
      NotificationBadgeManager badgeManager,
      WebSocketManager webSocketManager) {
    return new NotificationsV1ViewModel(repository, badgeManager, webSocketManager);
  }
}
