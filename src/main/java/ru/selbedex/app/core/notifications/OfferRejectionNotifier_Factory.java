/*
 * Dagger factory for OfferRejectionNotifier, built with no arguments. create always returns the
 * same lazily created factory from its holder class, while get and newInstance construct a fresh
 * notifier on each call.
 */
package ru.selbedex.app.core.notifications;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OfferRejectionNotifier_Factory implements Factory<OfferRejectionNotifier> {
  @Override
  public OfferRejectionNotifier get() {
    return newInstance();
  }

  public static OfferRejectionNotifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfferRejectionNotifier newInstance() {
    return new OfferRejectionNotifier();
  }

  private static final class InstanceHolder {
    static final OfferRejectionNotifier_Factory INSTANCE = new OfferRejectionNotifier_Factory();
  }
}
