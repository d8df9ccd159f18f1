/*
 * Builds SplashViewModel instances for Dagger. It keeps providers for the session manager and the
 * auth API, and each get call takes one value from each provider and hands both to the constructor
 * through newInstance.
 */
package ru.selbedex.app.ui.splash;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.auth.data.api.AuthV1Api;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AuthV1Api> authApiProvider;

  private SplashViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<AuthV1Api> authApiProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public SplashViewModel get() {
    // Both providers are asked again on every call, so their own scoping decides whether these
    // dependencies are shared. The view model itself is always a new object.
    return newInstance(sessionManagerProvider.get(), authApiProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<AuthV1Api> authApiProvider) {
    return new SplashViewModel_Factory(sessionManagerProvider, authApiProvider);
  }

  public static SplashViewModel newInstance(SessionManager sessionManager, AuthV1Api authApi) {
    return new SplashViewModel(sessionManager, authApi);
  }
}
