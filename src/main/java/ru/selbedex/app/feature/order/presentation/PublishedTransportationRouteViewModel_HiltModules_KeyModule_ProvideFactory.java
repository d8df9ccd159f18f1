/*
 * Wraps KeyModule.provide(), which always returns true, as a Dagger Factory of Boolean. create()
 * returns a single shared instance instead of a new one per call.
 */
package ru.selbedex.app.feature.order.presentation;

import dagger.internal.Factory;

public final class PublishedTransportationRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PublishedTransportationRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PublishedTransportationRouteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once, on first access.
   */
  private static final class InstanceHolder {
    static final PublishedTransportationRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublishedTransportationRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
