/*
 * Wraps UnreadOfferViewModel_HiltModules.KeyModule.provide as a stateless Dagger factory whose get
 * boxes the true flag. create returns one shared instance, which is created on first access
 * through the nested holder class.
 */
package ru.selbedex.app.feature.offer.presentation;

import dagger.internal.Factory;

public final class UnreadOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnreadOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnreadOfferViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UnreadOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnreadOfferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
