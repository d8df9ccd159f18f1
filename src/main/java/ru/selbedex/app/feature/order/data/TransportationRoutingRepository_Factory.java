/*
 * Supplies TransportationRoutingRepository, whose constructor takes no arguments. create returns
 * one factory shared through a holder class that is initialized on first access. get and
 * newInstance each return a new repository.
 */
package ru.selbedex.app.feature.order.data;

import dagger.internal.Factory;

public final class TransportationRoutingRepository_Factory implements Factory<TransportationRoutingRepository> {
  @Override
  public TransportationRoutingRepository get() {
    return newInstance();
  }

  public static TransportationRoutingRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransportationRoutingRepository newInstance() {
    return new TransportationRoutingRepository();
  }

  private static final class InstanceHolder {
    static final TransportationRoutingRepository_Factory INSTANCE = new TransportationRoutingRepository_Factory();
  }
}
