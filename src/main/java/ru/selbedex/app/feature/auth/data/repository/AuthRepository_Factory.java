/*
 * Constructs AuthRepository from five dependencies: the auth API, session manager, FCM token
 * repository, WebSocket manager and notification badge manager. create stores one provider for
 * each dependency, get resolves all five, and newInstance passes them to the constructor in a
 * fixed order.
 */
package ru.selbedex.app.feature.auth.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.notifications.NotificationBadgeManager;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.auth.data.api.AuthV1Api;
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthV1Api> apiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FcmTokenRepositoryImpl> fcmTokenRepositoryProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<NotificationBadgeManager> badgeManagerProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private AuthRepository_Factory(Provider<AuthV1Api> apiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FcmTokenRepositoryImpl> fcmTokenRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider) {
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.fcmTokenRepositoryProvider = fcmTokenRepositoryProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.badgeManagerProvider = badgeManagerProvider;
  }

  @Override
  public AuthRepository get() {
    // Providers are read in constructor argument order on each call. Whether the repository
    // receives new or shared dependency objects is decided by those providers, not here.
    return newInstance(apiProvider.get(), sessionManagerProvider.get(), fcmTokenRepositoryProvider.get(), webSocketManagerProvider.get(), badgeManagerProvider.get());
  }

  public static AuthRepository_Factory create(Provider<AuthV1Api> apiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FcmTokenRepositoryImpl> fcmTokenRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider) {
    return new AuthRepository_Factory(apiProvider, sessionManagerProvider, fcmTokenRepositoryProvider, webSocketManagerProvider, badgeManagerProvider);
  }

  /**
   * Static path for callers that already hold the dependencies. All five parameter types differ,
   * so a reordering mistake fails to compile instead of silently swapping arguments.
   */
  public static AuthRepository newInstance(AuthV1Api api, SessionManager sessionManager,
      FcmTokenRepositoryImpl fcmTokenRepository, WebSocketManager webSocketManager,
      NotificationBadgeManager badgeManager) {
    return new AuthRepository(api, sessionManager, fcmTokenRepository, webSocketManager, badgeManager);
  }
}
