/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean through one shared instance. get boxes
 * the true value that provide returns. create returns that same instance on every call.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

import dagger.internal.Factory;

public final class SettingsV1ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsV1ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM loads InstanceHolder on first use, so the instance is built lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsV1ViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SettingsV1ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsV1ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
