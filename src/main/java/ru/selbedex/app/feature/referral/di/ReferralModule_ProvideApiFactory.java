/*
 * Supplies ReferralApi to Dagger by taking a Retrofit instance from its provider and passing it to
 * provideApi on ReferralModule's INSTANCE.
 */
package ru.selbedex.app.feature.referral.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.referral.data.api.ReferralApi;

public final class ReferralModule_ProvideApiFactory implements Factory<ReferralApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ReferralModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReferralApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static ReferralModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ReferralModule_ProvideApiFactory(retrofitProvider);
  }

  public static ReferralApi provideApi(Retrofit retrofit) {
    // A null result from the module method throws instead of being injected, so every ReferralApi
    // returned here is non-null.
    return Preconditions.checkNotNullFromProvides(ReferralModule.INSTANCE.provideApi(retrofit));
  }
}
