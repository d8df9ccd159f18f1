/*
 * Exposes CityDatabaseModule.provideCityDatabase as a Dagger factory. get reads the Context
 * provider and delegates to the static provideCityDatabase, which calls the module's INSTANCE.
 */
package ru.selbedex.app.feature.cities.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.selbedex.app.feature.cities.data.local.CityDatabase;

public final class CityDatabaseModule_ProvideCityDatabaseFactory implements Factory<CityDatabase> {
  private final Provider<Context> contextProvider;

  private CityDatabaseModule_ProvideCityDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CityDatabase get() {
    return provideCityDatabase(contextProvider.get());
  }

  public static CityDatabaseModule_ProvideCityDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new CityDatabaseModule_ProvideCityDatabaseFactory(contextProvider);
  }

  public static CityDatabase provideCityDatabase(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so the graph never
    // receives a null database from this factory.
    return Preconditions.checkNotNullFromProvides(CityDatabaseModule.INSTANCE.provideCityDatabase(context));
  }
}
