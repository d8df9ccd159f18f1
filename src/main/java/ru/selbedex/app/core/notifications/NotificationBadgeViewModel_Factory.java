/*
 * Dagger factory that builds a NotificationBadgeViewModel from three dependencies: the badge
 * manager, the notifications repository and the WebSocket manager. create stores one provider for
 * each. get resolves them in that order and passes them to newInstance, which calls the view model
 * constructor with the same argument order. Nothing is cached, so each get call yields a new view
 * model. The HiltModules class in this package binds the type into a map keyed by its class.
 */
package ru.selbedex.app.core.notifications;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.notification.data.repository.NotificationsV1Repository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NotificationBadgeViewModel_Factory implements Factory<NotificationBadgeViewModel> {
  private final Provider<NotificationBadgeManager> badgeManagerProvider;

  private final Provider<NotificationsV1Repository> notificationsRepositoryProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private NotificationBadgeViewModel_Factory(
      Provider<NotificationBadgeManager> badgeManagerProvider,
      Provider<NotificationsV1Repository> notificationsRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.badgeManagerProvider = badgeManagerProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public NotificationBadgeViewModel get() {
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are never called.
    return newInstance(badgeManagerProvider.get(), notificationsRepositoryProvider.get(), webSocketManagerProvider.get());
  }

  public static NotificationBadgeViewModel_Factory create(
      Provider<NotificationBadgeManager> badgeManagerProvider,
      Provider<NotificationsV1Repository> notificationsRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    return new NotificationBadgeViewModel_Factory(badgeManagerProvider, notificationsRepositoryProvider, webSocketManagerProvider);
  }

  public static NotificationBadgeViewModel newInstance(NotificationBadgeManager badgeManager,
      NotificationsV1Repository notificationsRepository, WebSocketManager webSocketManager) {
    return new NotificationBadgeViewModel(badgeManager, notificationsRepository, webSocketManager);
  }
}
