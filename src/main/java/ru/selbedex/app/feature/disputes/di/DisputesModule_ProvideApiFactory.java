/*
 * Supplies a DisputesApi by passing a Retrofit instance from its provider to
 * DisputesModule.provideApi on every get call. The static provideApi wraps that call in a not-null
 * check. If the module method returns null, the call fails with a NullPointerException instead of
 * placing null in the graph.
 */
package ru.selbedex.app.feature.disputes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.disputes.data.api.DisputesApi;

public final class DisputesModule_ProvideApiFactory implements Factory<DisputesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private DisputesModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DisputesApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static DisputesModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new DisputesModule_ProvideApiFactory(retrofitProvider);
  }

  public static DisputesApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DisputesModule.INSTANCE.provideApi(retrofit));
  }
}
