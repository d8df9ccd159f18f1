/*
 * Builds UnreadOfferViewModel from a single UnreadOfferManager provider. create wraps the
 * provider, and each get resolves it and passes the manager to newInstance. Whether several view
 * models share one manager depends on how that provider is scoped, not on this factory.
 */
package ru.selbedex.app.feature.offer.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnreadOfferViewModel_Factory implements Factory<UnreadOfferViewModel> {
  private final Provider<UnreadOfferManager> managerProvider;

  private UnreadOfferViewModel_Factory(Provider<UnreadOfferManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public UnreadOfferViewModel get() {
    return newInstance(managerProvider.get());
  }

  public static UnreadOfferViewModel_Factory create(Provider<UnreadOfferManager> managerProvider) {
    return new UnreadOfferViewModel_Factory(managerProvider);
  }

  public static UnreadOfferViewModel newInstance(UnreadOfferManager manager) {
    return new UnreadOfferViewModel(manager);
  }
}
