/*
 * Dagger factory that builds a ThemePreferenceRepository around a preferences DataStore. create
 * wraps the DataStore provider without resolving it. Each get call asks that provider for a
 * DataStore and passes it to newInstance, which calls the repository constructor, so a new
 * repository comes out every time. newInstance can also be called directly when a DataStore is
 * already in hand.
 */
package ru.selbedex.app.core.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ThemePreferenceRepository_Factory implements Factory<ThemePreferenceRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private ThemePreferenceRepository_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ThemePreferenceRepository get() {
    return newInstance(dataStoreProvider.get());
  }

  public static ThemePreferenceRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new ThemePreferenceRepository_Factory(dataStoreProvider);
  }

  public static ThemePreferenceRepository newInstance(DataStore<Preferences> dataStore) {
    return new ThemePreferenceRepository(dataStore);
  }
}
