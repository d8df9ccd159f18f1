/*
 * Builds AccountBlockViewModel instances for Dagger: create wraps a provider of
 * AccountBlockManager, and each get call pulls a manager from that provider and hands it to
 * newInstance, which calls the constructor.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.AccountBlockManager;

public final class AccountBlockViewModel_Factory implements Factory<AccountBlockViewModel> {
  private final Provider<AccountBlockManager> managerProvider;

  private AccountBlockViewModel_Factory(Provider<AccountBlockManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public AccountBlockViewModel get() {
    // The manager is resolved on every call, so each get returns a new view model.
    return newInstance(managerProvider.get());
  }

  public static AccountBlockViewModel_Factory create(Provider<AccountBlockManager> managerProvider) {
    return new AccountBlockViewModel_Factory(managerProvider);
  }

  public static AccountBlockViewModel newInstance(AccountBlockManager manager) {
    return new AccountBlockViewModel(manager);
  }
}
