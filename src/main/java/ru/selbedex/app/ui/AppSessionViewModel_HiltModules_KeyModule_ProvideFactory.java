/*
 * Supplies KeyModule's constant true as a boxed Boolean through one shared factory; create returns
 * that instance, and get delegates to provide, which calls KeyModule.provide.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;

public final class AppSessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppSessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppSessionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the single instance on first use of create, once, under JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    static final AppSessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppSessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
