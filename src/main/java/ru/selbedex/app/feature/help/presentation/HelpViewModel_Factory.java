/*
 * Builds HelpViewModel for Dagger from three providers: HelpRepository, HelpUpdates and
 * SessionManager. Every get() asks each provider once, in that order, and passes the values to
 * newInstance, which calls the constructor. create() only keeps the providers for later.
 */
package ru.selbedex.app.feature.help.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.help.data.HelpRepository;

public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<HelpRepository> repositoryProvider;

  private final Provider<HelpUpdates> updatesProvider;

  private final Provider<SessionManager> sessionProvider;

  private HelpViewModel_Factory(Provider<HelpRepository> repositoryProvider,
      Provider<HelpUpdates> updatesProvider, Provider<SessionManager> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.updatesProvider = updatesProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public HelpViewModel get() {
    // Each call yields a new ViewModel; whether the repository, updates or session are shared
    // depends on how those providers are scoped.
    return newInstance(repositoryProvider.get(), updatesProvider.get(), sessionProvider.get());
  }

  public static HelpViewModel_Factory create(Provider<HelpRepository> repositoryProvider,
      Provider<HelpUpdates> updatesProvider, Provider<SessionManager> sessionProvider) {
    return new HelpViewModel_Factory(repositoryProvider, updatesProvider, sessionProvider);
  }

  /**
   * Usable directly when all three dependencies are already in hand.
   */
  public static HelpViewModel newInstance(HelpRepository repository, HelpUpdates updates,
      SessionManager session) {
    return new HelpViewModel(repository, updates, session);
  }
}
