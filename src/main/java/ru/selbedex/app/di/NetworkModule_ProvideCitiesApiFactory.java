/*
 * Supplies the CitiesApi binding from a Retrofit instance. create() stores the Retrofit provider;
 * each get() pulls a Retrofit and hands it to the static provideCitiesApi, which delegates to the
 * module's INSTANCE and null-checks the result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.cities.data.api.CitiesApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideCitiesApiFactory implements Factory<CitiesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideCitiesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CitiesApi get() {
    // Nothing is cached here; any reuse depends on the provider or module.
    return provideCitiesApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCitiesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCitiesApiFactory(retrofitProvider);
  }

  public static CitiesApi provideCitiesApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module yields null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCitiesApi(retrofit));
  }
}
