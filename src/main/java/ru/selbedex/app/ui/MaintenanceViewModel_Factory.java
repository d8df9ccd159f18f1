/*
 * Builds MaintenanceViewModel instances for Dagger from four providers: AppConfigRepository,
 * ProfileV1Repository, SessionManager and WebSocketManager. create stores the providers
 * unresolved. Each get resolves all four and forwards them to newInstance, which calls the
 * constructor in the same argument order. Adding, removing or reordering a dependency requires
 * matching changes to the fields, the constructor, create, get and newInstance.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository;
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository;

public final class MaintenanceViewModel_Factory implements Factory<MaintenanceViewModel> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<ProfileV1Repository> profileV1RepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  /**
   * Private, so factories are obtained only through create.
   */
  private MaintenanceViewModel_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<ProfileV1Repository> profileV1RepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.profileV1RepositoryProvider = profileV1RepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public MaintenanceViewModel get() {
    // Every call resolves the four providers afresh, left to right, and returns a new view model.
    // An exception from any provider propagates, and no view model is built.
    return newInstance(appConfigRepositoryProvider.get(), profileV1RepositoryProvider.get(), sessionManagerProvider.get(), webSocketManagerProvider.get());
  }

  public static MaintenanceViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<ProfileV1Repository> profileV1RepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    return new MaintenanceViewModel_Factory(appConfigRepositoryProvider, profileV1RepositoryProvider, sessionManagerProvider, webSocketManagerProvider);
  }

  /**
   * Static path that builds the view model from dependencies already in hand, bypassing the
   * providers.
   */
  public static MaintenanceViewModel newInstance(AppConfigRepository appConfigRepository,
      ProfileV1Repository profileV1Repository, SessionManager sessionManager,
      WebSocketManager webSocketManager) {
    return new MaintenanceViewModel(appConfigRepository, profileV1Repository, sessionManager, webSocketManager);
  }
}
