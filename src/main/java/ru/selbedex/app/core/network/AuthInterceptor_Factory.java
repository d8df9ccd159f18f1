/*
 * Dagger factory that builds an AuthInterceptor from a SessionManager and an AccountBlockManager.
 * create stores the two providers. get asks each provider for a value, session manager first, and
 * passes both to newInstance, which calls the interceptor constructor. Each get call builds a new
 * interceptor. The providers decide whether the two dependencies are shared between interceptors.
 */
package ru.selbedex.app.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  // Held unresolved so that no SessionManager is requested until get runs.
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountBlockManager> accountBlockManagerProvider;

  private AuthInterceptor_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<AccountBlockManager> accountBlockManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountBlockManagerProvider = accountBlockManagerProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(sessionManagerProvider.get(), accountBlockManagerProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<AccountBlockManager> accountBlockManagerProvider) {
    return new AuthInterceptor_Factory(sessionManagerProvider, accountBlockManagerProvider);
  }

  public static AuthInterceptor newInstance(SessionManager sessionManager,
      AccountBlockManager accountBlockManager) {
    return new AuthInterceptor(sessionManager, accountBlockManager);
  }
}
