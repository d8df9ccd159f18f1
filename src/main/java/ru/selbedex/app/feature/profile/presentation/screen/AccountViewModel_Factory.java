/*
 * Constructs AccountViewModel for Dagger from three providers: the ProfileV1Repository, the
 * CityRepository and the SessionManager. get pulls one object from each provider and routes them
 * through newInstance, which calls the view model constructor directly. create is the public entry
 * point that wraps the providers, and the factory keeps no state beyond them.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.cities.data.repository.CityRepository;
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<ProfileV1Repository> repositoryProvider;

  private final Provider<CityRepository> citiesProvider;

  private final Provider<SessionManager> sessionProvider;

  /**
   * Private, so create is the only way to build the factory.
   */
  private AccountViewModel_Factory(Provider<ProfileV1Repository> repositoryProvider,
      Provider<CityRepository> citiesProvider, Provider<SessionManager> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.citiesProvider = citiesProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountViewModel get() {
    // The providers are read in constructor order: repository, cities, session. Nothing is cached,
    // so every call gives a fresh view model.
    return newInstance(repositoryProvider.get(), citiesProvider.get(), sessionProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<ProfileV1Repository> repositoryProvider,
      Provider<CityRepository> citiesProvider, Provider<SessionManager> sessionProvider) {
    return new AccountViewModel_Factory(repositoryProvider, citiesProvider, sessionProvider);
  }

  /**
   * The parameter names cities and session differ from the field names citiesProvider and
   * sessionProvider. The order still matches what get passes.
   */
  public static AccountViewModel newInstance(ProfileV1Repository repository, CityRepository cities,
      SessionManager session) {
    return new AccountViewModel(repository, cities, session);
  }
}
