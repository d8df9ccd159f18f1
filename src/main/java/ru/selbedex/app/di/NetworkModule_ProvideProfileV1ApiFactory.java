/*
 * Supplies the ProfileV1Api binding from a Retrofit instance. create() keeps the Retrofit
 * provider; get() pulls a Retrofit and passes it to the static provideProfileV1Api, which calls
 * the module's INSTANCE and rejects a null result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.profile.data.api.ProfileV1Api;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideProfileV1ApiFactory implements Factory<ProfileV1Api> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideProfileV1ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileV1Api get() {
    // Each call fetches Retrofit and calls the module again; no instance is kept.
    return provideProfileV1Api(retrofitProvider.get());
  }

  public static NetworkModule_ProvideProfileV1ApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideProfileV1ApiFactory(retrofitProvider);
  }

  public static ProfileV1Api provideProfileV1Api(Retrofit retrofit) {
    // A null from the module throws here rather than reaching consumers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideProfileV1Api(retrofit));
  }
}
