/*
 * Builds ReferralRepository for Dagger from a ReferralApi provider: create stores the provider,
 * get resolves it, and newInstance calls the repository constructor.
 */
package ru.selbedex.app.feature.referral.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.referral.data.api.ReferralApi;

public final class ReferralRepository_Factory implements Factory<ReferralRepository> {
  private final Provider<ReferralApi> apiProvider;

  private ReferralRepository_Factory(Provider<ReferralApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReferralRepository get() {
    // The API is resolved on each call, not when the factory is created.
    return newInstance(apiProvider.get());
  }

  public static ReferralRepository_Factory create(Provider<ReferralApi> apiProvider) {
    return new ReferralRepository_Factory(apiProvider);
  }

  public static ReferralRepository newInstance(ReferralApi api) {
    return new ReferralRepository(api);
  }
}
