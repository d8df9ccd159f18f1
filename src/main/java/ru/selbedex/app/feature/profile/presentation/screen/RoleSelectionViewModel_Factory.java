/*
 * Builds RoleSelectionViewModel for Dagger from a SessionManager provider and a ProfileRepository
 * provider. get resolves both providers, session manager first, and passes the results to
 * newInstance, which invokes the constructor. Unlike the account and settings view models, this
 * one depends on ProfileRepository rather than ProfileV1Repository.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.profile.data.repository.ProfileRepository;

public final class RoleSelectionViewModel_Factory implements Factory<RoleSelectionViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Private, so create is the only way to build the factory.
   */
  private RoleSelectionViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public RoleSelectionViewModel get() {
    // Nothing is cached, so each call yields a new view model built from whatever the providers
    // return.
    return newInstance(sessionManagerProvider.get(), profileRepositoryProvider.get());
  }

  public static RoleSelectionViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new RoleSelectionViewModel_Factory(sessionManagerProvider, profileRepositoryProvider);
  }

  public static RoleSelectionViewModel newInstance(SessionManager sessionManager,
      ProfileRepository profileRepository) {
    return new RoleSelectionViewModel(sessionManager, profileRepository);
  }
}
