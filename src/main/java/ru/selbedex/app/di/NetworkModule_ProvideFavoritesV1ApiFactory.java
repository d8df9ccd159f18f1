/*
 * Supplies the FavoritesV1Api binding from a Retrofit instance. create() keeps the Retrofit
 * provider; get() pulls a Retrofit and passes it to the static provideFavoritesV1Api, which calls
 * the module's INSTANCE and rejects a null result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.favorite.data.api.FavoritesV1Api;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideFavoritesV1ApiFactory implements Factory<FavoritesV1Api> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideFavoritesV1ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoritesV1Api get() {
    // Every call fetches Retrofit and calls the module again; nothing is stored.
    return provideFavoritesV1Api(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFavoritesV1ApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFavoritesV1ApiFactory(retrofitProvider);
  }

  public static FavoritesV1Api provideFavoritesV1Api(Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFavoritesV1Api(retrofit));
  }
}
