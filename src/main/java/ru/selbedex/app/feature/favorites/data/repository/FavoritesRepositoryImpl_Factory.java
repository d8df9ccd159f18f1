/*
 * Builds FavoritesRepositoryImpl instances for Dagger from a FavoritesApi provider. get() resolves
 * the provider on each call and passes the result to newInstance.
 */
package ru.selbedex.app.feature.favorites.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.favorites.data.api.FavoritesApi;

public final class FavoritesRepositoryImpl_Factory implements Factory<FavoritesRepositoryImpl> {
  private final Provider<FavoritesApi> apiProvider;

  private FavoritesRepositoryImpl_Factory(Provider<FavoritesApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FavoritesRepositoryImpl get() {
    // The API is resolved only when get() runs, never in the constructor or in create().
    return newInstance(apiProvider.get());
  }

  public static FavoritesRepositoryImpl_Factory create(Provider<FavoritesApi> apiProvider) {
    return new FavoritesRepositoryImpl_Factory(apiProvider);
  }

  public static FavoritesRepositoryImpl newInstance(FavoritesApi api) {
    return new FavoritesRepositoryImpl(api);
  }
}
