/*
 * Supplies LocationCityResolver to the Dagger graph. create wraps a Context provider, and each get
 * reads that provider and passes the Context to newInstance, which calls the constructor.
 */
package ru.selbedex.app.feature.cities.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationCityResolver_Factory implements Factory<LocationCityResolver> {
  private final Provider<Context> contextProvider;

  private LocationCityResolver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationCityResolver get() {
    return newInstance(contextProvider.get());
  }

  public static LocationCityResolver_Factory create(Provider<Context> contextProvider) {
    return new LocationCityResolver_Factory(contextProvider);
  }

  /**
   * Static, so a caller that already holds a Context can build a resolver without going through a
   * provider.
   */
  public static LocationCityResolver newInstance(Context context) {
    return new LocationCityResolver(context);
  }
}
