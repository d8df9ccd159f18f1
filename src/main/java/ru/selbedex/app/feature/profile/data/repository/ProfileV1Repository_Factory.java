/*
 * Supplies ProfileV1Repository objects to Dagger from four providers: the profile API, an
 * ErrorHandler, the SessionManager and a kotlinx Json instance. get resolves all four in
 * constructor order and hands them to newInstance. newInstance is the only place in this class
 * that calls the repository constructor. create stores the providers, and the factory holds no
 * other state.
 */
package ru.selbedex.app.feature.profile.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api;

public final class ProfileV1Repository_Factory implements Factory<ProfileV1Repository> {
  private final Provider<ProfileV1Api> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Json> jsonProvider;

  /**
   * Private, so create is the only way to build the factory.
   */
  private ProfileV1Repository_Factory(Provider<ProfileV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ProfileV1Repository get() {
    // Each call yields a new repository, because the factory itself caches nothing. Any sharing of
    // the API, error handler, session or Json objects comes from how those providers are scoped.
    return newInstance(apiProvider.get(), errorHandlerProvider.get(), sessionManagerProvider.get(), jsonProvider.get());
  }

  public static ProfileV1Repository_Factory create(Provider<ProfileV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Json> jsonProvider) {
    return new ProfileV1Repository_Factory(apiProvider, errorHandlerProvider, sessionManagerProvider, jsonProvider);
  }

  /**
   * The argument order here must match the ProfileV1Repository constructor exactly. When the
   * constructor changes, the provider reads in get have to follow it.
   */
  public static ProfileV1Repository newInstance(ProfileV1Api api, ErrorHandler errorHandler,
      SessionManager sessionManager, Json json) {
    return new ProfileV1Repository(api, errorHandler, sessionManager, json);
  }
}
