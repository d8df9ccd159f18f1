/*
 * Creates IdempotencyKeyProvider from an Android Context and the SessionManager. create stores
 * both providers, and each get resolves them and passes them to newInstance, which calls the
 * constructor directly.
 */
package ru.selbedex.app.feature.order.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;

public final class IdempotencyKeyProvider_Factory implements Factory<IdempotencyKeyProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionManager> sessionProvider;

  private IdempotencyKeyProvider_Factory(Provider<Context> contextProvider,
      Provider<SessionManager> sessionProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public IdempotencyKeyProvider get() {
    // Both providers are queried again on every call. Any reuse of the context or the session
    // object therefore depends on how they are bound.
    return newInstance(contextProvider.get(), sessionProvider.get());
  }

  public static IdempotencyKeyProvider_Factory create(Provider<Context> contextProvider,
      Provider<SessionManager> sessionProvider) {
    return new IdempotencyKeyProvider_Factory(contextProvider, sessionProvider);
  }

  public static IdempotencyKeyProvider newInstance(Context context, SessionManager session) {
    return new IdempotencyKeyProvider(context, session);
  }
}
