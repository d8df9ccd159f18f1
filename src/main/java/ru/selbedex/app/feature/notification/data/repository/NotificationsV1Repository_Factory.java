/*
 * Supplies NotificationsV1Repository instances to Dagger. create only wraps the two providers, and
 * each get pulls a NotificationsV1Api and an ErrorHandler from them and hands both to the
 * constructor through newInstance.
 */
package ru.selbedex.app.feature.notification.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.notification.data.api.NotificationsV1Api;

public final class NotificationsV1Repository_Factory implements Factory<NotificationsV1Repository> {
  private final Provider<NotificationsV1Api> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private NotificationsV1Repository_Factory(Provider<NotificationsV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public NotificationsV1Repository get() {
    return newInstance(apiProvider.get(), errorHandlerProvider.get());
  }

  public static NotificationsV1Repository_Factory create(
      Provider<NotificationsV1Api> apiProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new NotificationsV1Repository_Factory(apiProvider, errorHandlerProvider);
  }

  /**
   * Callers that already hold an api and an error handler can use this to build the repository
   * directly, with no Provider wrapping and no provider lookup.
   */
  public static NotificationsV1Repository newInstance(NotificationsV1Api api,
      ErrorHandler errorHandler) {
    return new NotificationsV1Repository(api, errorHandler);
  }
}
