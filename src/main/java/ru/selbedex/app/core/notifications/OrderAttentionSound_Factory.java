/*
 * Dagger factory that builds an OrderAttentionSound from an Android Context. create stores the
 * Context provider. Every get call asks it for the Context and passes that to newInstance, so each
 * call produces a separate OrderAttentionSound. newInstance also works alone with a Context the
 * caller already holds.
 */
package ru.selbedex.app.core.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class OrderAttentionSound_Factory implements Factory<OrderAttentionSound> {
  private final Provider<Context> contextProvider;

  private OrderAttentionSound_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderAttentionSound get() {
    return newInstance(contextProvider.get());
  }

  public static OrderAttentionSound_Factory create(Provider<Context> contextProvider) {
    return new OrderAttentionSound_Factory(contextProvider);
  }

  public static OrderAttentionSound newInstance(Context context) {
    return new OrderAttentionSound(context);
  }
}
