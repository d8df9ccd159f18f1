/*
 * Builds ProfileRepository objects for Dagger from two providers, one for the ProfileV1Api and one
 * for the SessionManager. Each get call reads both providers and passes the results to
 * newInstance, which calls the repository constructor. create is the public way to obtain the
 * factory, and newInstance serves callers that already hold both dependencies.
 */
package ru.selbedex.app.feature.profile.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileV1Api> apiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Private, so create is the only way to build the factory.
   */
  private ProfileRepository_Factory(Provider<ProfileV1Api> apiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ProfileRepository get() {
    // The api provider is read before the session manager. This factory caches nothing, so whether
    // objects are shared depends on the providers' own scoping.
    return newInstance(apiProvider.get(), sessionManagerProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<ProfileV1Api> apiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ProfileRepository_Factory(apiProvider, sessionManagerProvider);
  }

  public static ProfileRepository newInstance(ProfileV1Api api, SessionManager sessionManager) {
    return new ProfileRepository(api, sessionManager);
  }
}
