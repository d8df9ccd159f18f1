/*
 * Builds AppConfigRepository for Dagger: create stores a provider of AppConfigApi, and each get
 * pulls an API from it and passes it to the constructor through newInstance.
 */
package ru.selbedex.app.feature.appconfig.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.appconfig.data.api.AppConfigApi;

public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  private final Provider<AppConfigApi> apiProvider;

  private AppConfigRepository_Factory(Provider<AppConfigApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AppConfigRepository get() {
    // Every call builds a new repository; whether repositories are reused depends on how callers
    // wrap this factory.
    return newInstance(apiProvider.get());
  }

  public static AppConfigRepository_Factory create(Provider<AppConfigApi> apiProvider) {
    return new AppConfigRepository_Factory(apiProvider);
  }

  public static AppConfigRepository newInstance(AppConfigApi api) {
    return new AppConfigRepository(api);
  }
}
