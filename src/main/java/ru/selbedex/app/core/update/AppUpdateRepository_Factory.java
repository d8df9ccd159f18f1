/*
 * Builds AppUpdateRepository objects for the dependency graph from a Context supplied by a
 * Provider. create() wraps the provider; each get() pulls a Context and passes it to newInstance,
 * so this factory keeps no repository between calls.
 */
package ru.selbedex.app.core.update;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppUpdateRepository_Factory implements Factory<AppUpdateRepository> {
  private final Provider<Context> contextProvider;

  private AppUpdateRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateRepository get() {
    return newInstance(contextProvider.get());
  }

  public static AppUpdateRepository_Factory create(Provider<Context> contextProvider) {
    return new AppUpdateRepository_Factory(contextProvider);
  }

  // Static path that needs no provider, so a caller that already holds a Context can build the
  // repository the same way get() does.
  public static AppUpdateRepository newInstance(Context context) {
    return new AppUpdateRepository(context);
  }
}
