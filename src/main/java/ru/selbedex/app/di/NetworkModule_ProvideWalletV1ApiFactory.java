/*
 * Supplies the WalletV1Api binding from a Retrofit instance. create() keeps the Retrofit provider;
 * get() pulls a Retrofit and passes it to the static provideWalletV1Api, which calls the module's
 * INSTANCE and rejects a null result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.wallet.data.api.WalletV1Api;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideWalletV1ApiFactory implements Factory<WalletV1Api> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideWalletV1ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletV1Api get() {
    // Every call fetches Retrofit afresh and calls the module again.
    return provideWalletV1Api(retrofitProvider.get());
  }

  public static NetworkModule_ProvideWalletV1ApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideWalletV1ApiFactory(retrofitProvider);
  }

  public static WalletV1Api provideWalletV1Api(Retrofit retrofit) {
    // Throws if the module returns null, so a missing API fails at injection.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWalletV1Api(retrofit));
  }
}
