/*
 * Supplies FavoritesApi to Dagger. get() takes the Retrofit instance from its provider and routes
 * it through the static provideApi, which delegates to FavoritesModule.Companion.provideApi.
 */
package ru.selbedex.app.feature.favorites.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.favorites.data.api.FavoritesApi;

public final class FavoritesModule_Companion_ProvideApiFactory implements Factory<FavoritesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private FavoritesModule_Companion_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoritesApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static FavoritesModule_Companion_ProvideApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FavoritesModule_Companion_ProvideApiFactory(retrofitProvider);
  }

  public static FavoritesApi provideApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so a null API fails here rather
    // than at a later call site.
    return Preconditions.checkNotNullFromProvides(FavoritesModule.Companion.provideApi(retrofit));
  }
}
