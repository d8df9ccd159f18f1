/*
 * Supplies the BroadcastAuthApi binding from a Retrofit instance. create() keeps the Retrofit
 * provider; get() pulls a Retrofit from it and passes it to the static provideBroadcastAuthApi,
 * which calls the module's INSTANCE and rejects a null result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.core.realtime.BroadcastAuthApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideBroadcastAuthApiFactory implements Factory<BroadcastAuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideBroadcastAuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BroadcastAuthApi get() {
    // Each call reaches the provider and module again; this factory holds no API instance.
    return provideBroadcastAuthApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBroadcastAuthApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBroadcastAuthApiFactory(retrofitProvider);
  }

  public static BroadcastAuthApi provideBroadcastAuthApi(Retrofit retrofit) {
    // A null from the module throws here rather than reaching the injected class.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBroadcastAuthApi(retrofit));
  }
}
