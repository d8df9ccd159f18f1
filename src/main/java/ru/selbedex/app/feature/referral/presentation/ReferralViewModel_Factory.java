/*
 * Builds ReferralViewModel instances for Dagger. It holds a ReferralRepository provider and
 * resolves it only inside get, then passes the result to newInstance, which calls the view model
 * constructor.
 */
package ru.selbedex.app.feature.referral.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.referral.data.repository.ReferralRepository;

public final class ReferralViewModel_Factory implements Factory<ReferralViewModel> {
  private final Provider<ReferralRepository> repositoryProvider;

  private ReferralViewModel_Factory(Provider<ReferralRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReferralViewModel get() {
    // A repository is requested on every call, so each view model gets whatever that provider
    // yields at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static ReferralViewModel_Factory create(Provider<ReferralRepository> repositoryProvider) {
    return new ReferralViewModel_Factory(repositoryProvider);
  }

  public static ReferralViewModel newInstance(ReferralRepository repository) {
    return new ReferralViewModel(repository);
  }
}
