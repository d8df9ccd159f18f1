/*
 * Supplies the DisputesV1Api binding from a Retrofit instance. create() stores the Retrofit
 * provider; each get() pulls a Retrofit and hands it to the static provideDisputesV1Api, which
 * delegates to the module's INSTANCE and null-checks the result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.dispute.data.api.DisputesV1Api;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideDisputesV1ApiFactory implements Factory<DisputesV1Api> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideDisputesV1ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DisputesV1Api get() {
    // No caching: each call goes back to the provider and the module.
    return provideDisputesV1Api(retrofitProvider.get());
  }

  public static NetworkModule_ProvideDisputesV1ApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDisputesV1ApiFactory(retrofitProvider);
  }

  public static DisputesV1Api provideDisputesV1Api(Retrofit retrofit) {
    // A null from the module throws here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDisputesV1Api(retrofit));
  }
}
