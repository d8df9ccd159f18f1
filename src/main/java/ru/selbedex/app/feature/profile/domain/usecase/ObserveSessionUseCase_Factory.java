/*
 * Creates an ObserveSessionUseCase from a single SessionManager provider whenever Dagger calls
 * get. create stores the provider, and newInstance performs the construction.
 */
package ru.selbedex.app.feature.profile.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;

public final class ObserveSessionUseCase_Factory implements Factory<ObserveSessionUseCase> {
  private final Provider<SessionManager> sessionManagerProvider;

  private ObserveSessionUseCase_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ObserveSessionUseCase get() {
    // A new use case is built on every call, and only the SessionManager comes from the provider's
    // scope.
    return newInstance(sessionManagerProvider.get());
  }

  public static ObserveSessionUseCase_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new ObserveSessionUseCase_Factory(sessionManagerProvider);
  }

  public static ObserveSessionUseCase newInstance(SessionManager sessionManager) {
    return new ObserveSessionUseCase(sessionManager);
  }
}
