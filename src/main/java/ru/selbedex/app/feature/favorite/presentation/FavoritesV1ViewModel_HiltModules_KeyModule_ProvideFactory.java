/*
 * Supplies the boolean from KeyModule.provide as a Dagger Factory. create always returns one
 * shared instance kept in a nested holder class, which the JVM initializes when create first reads
 * it.
 */
package ru.selbedex.app.feature.favorite.presentation;

import dagger.internal.Factory;

public final class FavoritesV1ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static FavoritesV1ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoritesV1ViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FavoritesV1ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesV1ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
