/*
 * Dagger factory for AccountBlockManager, whose constructor takes no arguments. create returns one
 * shared factory kept in a nested holder class, so it is built only on first use. get itself never
 * caches the manager.
 */
package ru.selbedex.app.core.network;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AccountBlockManager_Factory implements Factory<AccountBlockManager> {
  @Override
  public AccountBlockManager get() {
    return newInstance();
  }

  public static AccountBlockManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountBlockManager newInstance() {
    return new AccountBlockManager();
  }

  private static final class InstanceHolder {
    static final AccountBlockManager_Factory INSTANCE = new AccountBlockManager_Factory();
  }
}
