/*
 * Supplies the boolean map-key entry for NotificationVisibilityViewModel through Dagger's Factory
 * interface, and passes every request on to KeyModule's provide method.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;

public final class NotificationVisibilityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationVisibilityViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationVisibilityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the one shared instance until create first reads it; the
   * factory keeps no state, so that instance serves every caller.
   */
  private static final class InstanceHolder {
    static final NotificationVisibilityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationVisibilityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
