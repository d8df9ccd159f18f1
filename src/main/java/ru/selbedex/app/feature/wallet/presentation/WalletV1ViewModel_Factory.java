/*
 * Builds WalletV1ViewModel for Dagger from a single repository provider. get() fetches the
 * repository and passes it to newInstance, which calls the constructor.
 */
package ru.selbedex.app.feature.wallet.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WalletV1ViewModel_Factory implements Factory<WalletV1ViewModel> {
  private final Provider<WalletV1Repository> repositoryProvider;

  private WalletV1ViewModel_Factory(Provider<WalletV1Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletV1ViewModel get() {
    // Each call yields a new view model. Whether successive view models share one repository
    // depends on the provider passed to create().
    return newInstance(repositoryProvider.get());
  }

  public static WalletV1ViewModel_Factory create(
      Provider<WalletV1Repository> repositoryProvider) {
    return new WalletV1ViewModel_Factory(repositoryProvider);
  }

  public static WalletV1ViewModel newInstance(WalletV1Repository repository) {
    return new WalletV1ViewModel(repository);
  }
}
