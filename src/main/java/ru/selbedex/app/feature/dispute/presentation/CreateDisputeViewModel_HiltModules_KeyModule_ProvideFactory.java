/*
 * Supplies the boolean from KeyModule.provide as a Dagger Factory. create always returns one
 * shared instance kept in a nested holder class, which the JVM initializes the first time create
 * reads it.
 */
package ru.selbedex.app.feature.dispute.presentation;

import dagger.internal.Factory;

public final class CreateDisputeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static CreateDisputeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateDisputeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CreateDisputeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateDisputeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
