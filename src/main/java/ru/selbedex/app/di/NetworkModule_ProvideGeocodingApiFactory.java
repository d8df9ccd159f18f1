/*
 * Lets Dagger obtain GeocodingApi. Each get() pulls a Retrofit from the stored provider and
 * forwards it to NetworkModule.provideGeocodingApi. Nothing is cached in this class, so scoping to
 * one instance is left to the component.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.order.data.api.GeocodingApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideGeocodingApiFactory implements Factory<GeocodingApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideGeocodingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeocodingApi get() {
    return provideGeocodingApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGeocodingApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGeocodingApiFactory(retrofitProvider);
  }

  public static GeocodingApi provideGeocodingApi(Retrofit retrofit) {
    // A null result from the module fails here rather than reaching an injection site.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGeocodingApi(retrofit));
  }
}
