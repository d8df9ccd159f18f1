/*
 * Creates FcmTokenRepositoryImpl objects for Dagger from three providers: the profile API, the
 * session manager and a Preferences DataStore. create only keeps the providers. get resolves all
 * three in that order and passes them to the constructor through newInstance, so each call builds
 * a new repository.
 */
package ru.selbedex.app.feature.notifications.data.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api;

public final class FcmTokenRepositoryImpl_Factory implements Factory<FcmTokenRepositoryImpl> {
  private final Provider<ProfileV1Api> apiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The provider is typed to DataStore<Preferences>, and Dagger keys include generic type
   * arguments. The binding that feeds it must therefore be exactly DataStore<Preferences>, since a
   * DataStore of another element type would not match.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private FcmTokenRepositoryImpl_Factory(Provider<ProfileV1Api> apiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public FcmTokenRepositoryImpl get() {
    return newInstance(apiProvider.get(), sessionManagerProvider.get(), dataStoreProvider.get());
  }

  public static FcmTokenRepositoryImpl_Factory create(Provider<ProfileV1Api> apiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new FcmTokenRepositoryImpl_Factory(apiProvider, sessionManagerProvider, dataStoreProvider);
  }

  public static FcmTokenRepositoryImpl newInstance(ProfileV1Api api, SessionManager sessionManager,
      DataStore<Preferences> dataStore) {
    return new FcmTokenRepositoryImpl(api, sessionManager, dataStore);
  }
}
