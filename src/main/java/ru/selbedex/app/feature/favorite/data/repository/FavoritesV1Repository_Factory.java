/*
 * Builds a FavoritesV1Repository from a provider of the favorites API and a provider of the error
 * handler. create stores both providers. Each get call fetches one value from each provider, API
 * first, and passes them to newInstance, which calls the constructor. newInstance can also be used
 * directly by callers that already hold both dependencies.
 */
package ru.selbedex.app.feature.favorite.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.favorite.data.api.FavoritesV1Api;

public final class FavoritesV1Repository_Factory implements Factory<FavoritesV1Repository> {
  private final Provider<FavoritesV1Api> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private FavoritesV1Repository_Factory(Provider<FavoritesV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public FavoritesV1Repository get() {
    // A new repository is constructed on every call; sharing of the API or handler depends only on
    // the providers.
    return newInstance(apiProvider.get(), errorHandlerProvider.get());
  }

  public static FavoritesV1Repository_Factory create(Provider<FavoritesV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new FavoritesV1Repository_Factory(apiProvider, errorHandlerProvider);
  }

  public static FavoritesV1Repository newInstance(FavoritesV1Api api, ErrorHandler errorHandler) {
    return new FavoritesV1Repository(api, errorHandler);
  }
}
