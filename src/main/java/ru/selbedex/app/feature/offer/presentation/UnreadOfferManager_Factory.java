/*
 * Acts as the factory for UnreadOfferManager, which takes no dependencies. create returns one
 * shared factory from a holder class that is loaded lazily. Each get or newInstance call builds a
 * fresh manager.
 */
package ru.selbedex.app.feature.offer.presentation;

import dagger.internal.Factory;

public final class UnreadOfferManager_Factory implements Factory<UnreadOfferManager> {
  @Override
  public UnreadOfferManager get() {
    return newInstance();
  }

  public static UnreadOfferManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnreadOfferManager newInstance() {
    return new UnreadOfferManager();
  }

  private static final class InstanceHolder {
    static final UnreadOfferManager_Factory INSTANCE = new UnreadOfferManager_Factory();
  }
}
