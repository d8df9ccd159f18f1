/*
 * Dagger factory for OrderBlockNotifier, whose constructor takes nothing. create returns one
 * shared factory held in a nested class, and each get call makes a new notifier rather than
 * reusing one.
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
public final class OrderBlockNotifier_Factory implements Factory<OrderBlockNotifier> {
  @Override
  public OrderBlockNotifier get() {
    return newInstance();
  }

  public static OrderBlockNotifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderBlockNotifier newInstance() {
    return new OrderBlockNotifier();
  }

  private static final class InstanceHolder {
    static final OrderBlockNotifier_Factory INSTANCE = new OrderBlockNotifier_Factory();
  }
}
