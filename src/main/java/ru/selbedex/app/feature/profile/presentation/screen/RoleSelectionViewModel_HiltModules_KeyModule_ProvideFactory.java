/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, sharing one instance. get boxes the true
 * value that provide returns. create hands out the shared instance instead of building a new one.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

import dagger.internal.Factory;

public final class RoleSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoleSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM loads InstanceHolder on first use, so the single instance is created lazily without
    // explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoleSelectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RoleSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoleSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
