package ru.selbedex.app.feature.wallet.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.wallet.data.api.WalletApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class WalletModule_ProvideApiFactory implements Factory<WalletApi> {
  private final Provider<Retrofit> retrofitProvider;

  private WalletModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static WalletModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WalletModule_ProvideApiFactory(retrofitProvider);
  }

  // A null from WalletModule.provideApi is rejected here with an exception rather than injected.
  public static WalletApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideApi(retrofit));
  }
}
