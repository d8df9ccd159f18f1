/*
 * Supplies KeyModule's constant true as a boxed Boolean through one shared factory. create returns
 * that instance, and get delegates to provide, which calls KeyModule.provide, so every call yields
 * true.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;

public final class ExecutorShiftForegroundNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExecutorShiftForegroundNotificationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExecutorShiftForegroundNotificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the instance until create first runs, and JVM class initialization
   * makes that happen once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    static final ExecutorShiftForegroundNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExecutorShiftForegroundNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
