/*
 * Dagger factory that builds a ConnectivityNetworkMonitor from an Android Context. Each get call
 * fetches the Context from the stored provider and passes it to newInstance, so every call yields
 * a new monitor. newInstance can be called directly with a Context already at hand, bypassing the
 * provider.
 */
package ru.selbedex.app.core.network;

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
public final class ConnectivityNetworkMonitor_Factory implements Factory<ConnectivityNetworkMonitor> {
  private final Provider<Context> contextProvider;

  private ConnectivityNetworkMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityNetworkMonitor get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityNetworkMonitor_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityNetworkMonitor_Factory(contextProvider);
  }

  public static ConnectivityNetworkMonitor newInstance(Context context) {
    return new ConnectivityNetworkMonitor(context);
  }
}
