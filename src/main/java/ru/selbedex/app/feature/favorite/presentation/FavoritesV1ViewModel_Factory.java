/*
 * Builds a FavoritesV1ViewModel from a provider of FavoritesV1Repository. create wraps the
 * provider, and get pulls one repository from it per call and hands it to newInstance, which calls
 * the constructor directly.
 */
package ru.selbedex.app.feature.favorite.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.favorite.data.repository.FavoritesV1Repository;

public final class FavoritesV1ViewModel_Factory implements Factory<FavoritesV1ViewModel> {
  private final Provider<FavoritesV1Repository> repositoryProvider;

  private FavoritesV1ViewModel_Factory(Provider<FavoritesV1Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavoritesV1ViewModel get() {
    // Each call yields a new view model, even when the provider returns the same repository.
    return newInstance(repositoryProvider.get());
  }

  public static FavoritesV1ViewModel_Factory create(
      Provider<FavoritesV1Repository> repositoryProvider) {
    return new FavoritesV1ViewModel_Factory(repositoryProvider);
  }

  public static FavoritesV1ViewModel newInstance(FavoritesV1Repository repository) {
    return new FavoritesV1ViewModel(repository);
  }
}
