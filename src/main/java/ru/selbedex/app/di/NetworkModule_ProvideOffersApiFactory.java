/*
 * Supplies the OffersApi binding from a Retrofit instance. create() keeps the Retrofit provider;
 * get() pulls a Retrofit and passes it to the static provideOffersApi, which calls the module's
 * INSTANCE and rejects a null result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.offer.data.api.OffersApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideOffersApiFactory implements Factory<OffersApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideOffersApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OffersApi get() {
    // Each call fetches Retrofit afresh; this factory stores nothing.
    return provideOffersApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideOffersApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOffersApiFactory(retrofitProvider);
  }

  public static OffersApi provideOffersApi(Retrofit retrofit) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOffersApi(retrofit));
  }
}
