/*
 * Supplies KeyModule's constant true as a boxed Boolean through one shared factory; create returns
 * that instance, and get delegates to provide, which calls KeyModule.provide.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;

public final class AccountBlockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountBlockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountBlockViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the instance until create first runs, and JVM class initialization
   * runs that once.
   */
  private static final class InstanceHolder {
    static final AccountBlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountBlockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
