/*
 * Supplies CityRepositoryImpl to the Dagger graph from a CitiesApi provider and a CityDatabase
 * provider. create stores both providers. get reads them in that order and passes the results to
 * newInstance, which calls the constructor.
 */
package ru.selbedex.app.feature.cities.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.cities.data.api.CitiesApi;
import ru.selbedex.app.feature.cities.data.local.CityDatabase;

public final class CityRepositoryImpl_Factory implements Factory<CityRepositoryImpl> {
  private final Provider<CitiesApi> apiProvider;

  private final Provider<CityDatabase> databaseProvider;

  private CityRepositoryImpl_Factory(Provider<CitiesApi> apiProvider,
      Provider<CityDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CityRepositoryImpl get() {
    // No instance is kept, so every call yields a new repository. Whether repositories share one
    // database depends on how the database provider is scoped.
    return newInstance(apiProvider.get(), databaseProvider.get());
  }

  public static CityRepositoryImpl_Factory create(Provider<CitiesApi> apiProvider,
      Provider<CityDatabase> databaseProvider) {
    return new CityRepositoryImpl_Factory(apiProvider, databaseProvider);
  }

  public static CityRepositoryImpl newInstance(CitiesApi api, CityDatabase database) {
    return new CityRepositoryImpl(api, database);
  }
}
