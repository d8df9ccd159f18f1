/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create hands back one shared instance
 * held in a nested holder class, and get simply returns the true value from provide.
 */
package ru.selbedex.app.feature.notification.presentation;

import dagger.internal.Factory;

public final class NotificationsV1ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationsV1ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationsV1ViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NotificationsV1ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsV1ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
