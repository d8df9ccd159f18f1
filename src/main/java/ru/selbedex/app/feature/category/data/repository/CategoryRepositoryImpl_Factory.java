/*
 * Builds CategoryRepositoryImpl instances for the Dagger graph from three providers: a
 * CategoryApi, a preferences DataStore and a Json instance. The graph calls create once with the
 * providers. Each later get reads a value from every provider and passes them to newInstance,
 * which calls the constructor.
 */
package ru.selbedex.app.feature.category.data.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import ru.selbedex.app.feature.category.data.api.CategoryApi;

public final class CategoryRepositoryImpl_Factory implements Factory<CategoryRepositoryImpl> {
  private final Provider<CategoryApi> apiProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<Json> jsonProvider;

  private CategoryRepositoryImpl_Factory(Provider<CategoryApi> apiProvider,
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public CategoryRepositoryImpl get() {
    // Nothing is cached here. Each call asks all three providers again, in constructor order, and
    // builds a new repository.
    return newInstance(apiProvider.get(), dataStoreProvider.get(), jsonProvider.get());
  }

  public static CategoryRepositoryImpl_Factory create(Provider<CategoryApi> apiProvider,
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Json> jsonProvider) {
    return new CategoryRepositoryImpl_Factory(apiProvider, dataStoreProvider, jsonProvider);
  }

  public static CategoryRepositoryImpl newInstance(CategoryApi api,
      DataStore<Preferences> dataStore, Json json) {
    return new CategoryRepositoryImpl(api, dataStore, json);
  }
}
