/*
 * Builds NotificationsRepositoryImpl for Dagger from a single NotificationsApi provider. Each get
 * resolves the provider and passes the api to the constructor through newInstance.
 */
package ru.selbedex.app.feature.notifications.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.notifications.data.api.NotificationsApi;

public final class NotificationsRepositoryImpl_Factory implements Factory<NotificationsRepositoryImpl> {
  private final Provider<NotificationsApi> apiProvider;

  private NotificationsRepositoryImpl_Factory(Provider<NotificationsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationsRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static NotificationsRepositoryImpl_Factory create(Provider<NotificationsApi> apiProvider) {
    return new NotificationsRepositoryImpl_Factory(apiProvider);
  }

  /**
   * Callers holding a NotificationsApi directly can use this to build the repository without
   * wrapping the api in a Provider.
   */
  public static NotificationsRepositoryImpl newInstance(NotificationsApi api) {
    return new NotificationsRepositoryImpl(api);
  }
}
