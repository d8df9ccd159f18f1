/*
 * Builds RealtimeConnectionViewModel objects from seven dependencies, each drawn from its own
 * provider. A component creates the factory once through create. Every get() then asks each
 * provider for a value and passes the results through newInstance to the view model's constructor.
 * Code that already holds the dependencies can call newInstance directly.
 */
package ru.selbedex.app.core.realtime;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.notifications.NotificationBadgeManager;
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker;
import ru.selbedex.app.feature.category.data.repository.CategoryRepository;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager;
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository;

public final class RealtimeConnectionViewModel_Factory implements Factory<RealtimeConnectionViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<NotificationBadgeManager> badgeManagerProvider;

  private final Provider<ProfileV1Repository> profileRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<UnreadOfferManager> unreadOfferManagerProvider;

  private final Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider;

  /**
   * Only create calls this constructor. The providers are stored without null checks, so a null
   * one fails on the first get().
   */
  private RealtimeConnectionViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider,
      Provider<ProfileV1Repository> profileRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider,
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.badgeManagerProvider = badgeManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.unreadOfferManagerProvider = unreadOfferManagerProvider;
    this.notificationVisibilityTrackerProvider = notificationVisibilityTrackerProvider;
  }

  @Override
  public RealtimeConnectionViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in the listed
    // order. A provider that throws aborts the call before any view model is built. Each
    // successful call constructs a new view model.
    return newInstance(sessionManagerProvider.get(), webSocketManagerProvider.get(), badgeManagerProvider.get(), profileRepositoryProvider.get(), categoryRepositoryProvider.get(), unreadOfferManagerProvider.get(), notificationVisibilityTrackerProvider.get());
  }

  /**
   * Every parameter has a distinct type argument, so misordered providers fail to compile.
   */
  public static RealtimeConnectionViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider,
      Provider<ProfileV1Repository> profileRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider,
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider) {
    return new RealtimeConnectionViewModel_Factory(sessionManagerProvider, webSocketManagerProvider, badgeManagerProvider, profileRepositoryProvider, categoryRepositoryProvider, unreadOfferManagerProvider, notificationVisibilityTrackerProvider);
  }

  /**
   * Arguments are passed on unchanged, in the same order the view model's constructor declares
   * them, and a new object results on every call.
   */
  public static RealtimeConnectionViewModel newInstance(SessionManager sessionManager,
      WebSocketManager webSocketManager, NotificationBadgeManager badgeManager,
      ProfileV1Repository profileRepository, CategoryRepository categoryRepository,
      UnreadOfferManager unreadOfferManager,
      NotificationVisibilityTracker notificationVisibilityTracker) {
    return new RealtimeConnectionViewModel(sessionManager, webSocketManager, badgeManager, profileRepository, categoryRepository, unreadOfferManager, notificationVisibilityTracker);
  }
}
