/*
 * Builds a DashboardViewModel for Dagger from four providers of its dependencies. The static
 * create method stores the providers, and each call to get asks every provider for one value, in a
 * fixed order: API, session, unread-offer manager, update repository. It passes them to
 * newInstance, which calls the constructor directly. Callers that already hold all four
 * dependencies can use newInstance without a factory.
 */
package ru.selbedex.app.feature.dashboard.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.update.AppUpdateRepository;
import ru.selbedex.app.feature.dashboard.data.DashboardApi;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<DashboardApi> apiProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<UnreadOfferManager> unreadOfferManagerProvider;

  private final Provider<AppUpdateRepository> appUpdatesProvider;

  /**
   * The constructor is private, so a factory can only be obtained through create.
   */
  private DashboardViewModel_Factory(Provider<DashboardApi> apiProvider,
      Provider<SessionManager> sessionProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider,
      Provider<AppUpdateRepository> appUpdatesProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.unreadOfferManagerProvider = unreadOfferManagerProvider;
    this.appUpdatesProvider = appUpdatesProvider;
  }

  @Override
  public DashboardViewModel get() {
    // The providers are read on every call and a new view model is built each time. Whether two
    // view models share a dependency depends on that provider's scope, not on this factory.
    return newInstance(apiProvider.get(), sessionProvider.get(), unreadOfferManagerProvider.get(), appUpdatesProvider.get());
  }

  public static DashboardViewModel_Factory create(Provider<DashboardApi> apiProvider,
      Provider<SessionManager> sessionProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider,
      Provider<AppUpdateRepository> appUpdatesProvider) {
    return new DashboardViewModel_Factory(apiProvider, sessionProvider, unreadOfferManagerProvider, appUpdatesProvider);
  }

  public static DashboardViewModel newInstance(DashboardApi api, SessionManager session,
      UnreadOfferManager unreadOfferManager, AppUpdateRepository appUpdates) {
    return new DashboardViewModel(api, session, unreadOfferManager, appUpdates);
  }
}
