/*
 * Gives Dagger a way to build MediaApi. get() draws a Retrofit from the provider passed to
 * create() and hands it to NetworkModule.provideMediaApi. The factory holds only that provider and
 * keeps no result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.media.data.api.MediaApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideMediaApiFactory implements Factory<MediaApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideMediaApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    // The Retrofit provider is read only when get() runs, so creating this factory builds no
    // Retrofit.
    return provideMediaApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideMediaApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMediaApiFactory(retrofitProvider);
  }

  public static MediaApi provideMediaApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMediaApi(retrofit));
  }
}
