/*
 * Supplies KeyModule's constant true as a Factory<Boolean>, sharing one factory object across all
 * callers of create.
 */
package ru.selbedex.app.core.realtime;

import dagger.internal.Factory;

public final class RealtimeConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RealtimeConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealtimeConnectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the single instance until create first runs, and JVM class
   * initialization makes that happen exactly once.
   */
  private static final class InstanceHolder {
    static final RealtimeConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtimeConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
