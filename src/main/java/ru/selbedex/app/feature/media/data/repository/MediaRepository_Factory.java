/*
 * Builds MediaRepository objects for Dagger. On each get call it pulls a MediaApi and an
 * ErrorHandler from their providers and passes them to the constructor through newInstance.
 */
package ru.selbedex.app.feature.media.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.media.data.api.MediaApi;

public final class MediaRepository_Factory implements Factory<MediaRepository> {
  private final Provider<MediaApi> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private MediaRepository_Factory(Provider<MediaApi> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public MediaRepository get() {
    // Each call builds a new MediaRepository. Whether the api and error handler are shared between
    // repositories depends on what the two providers return.
    return newInstance(apiProvider.get(), errorHandlerProvider.get());
  }

  public static MediaRepository_Factory create(Provider<MediaApi> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new MediaRepository_Factory(apiProvider, errorHandlerProvider);
  }

  public static MediaRepository newInstance(MediaApi api, ErrorHandler errorHandler) {
    return new MediaRepository(api, errorHandler);
  }
}
