/*
 * Fills MainActivity's themePreferences field. create wraps a provider, and injectMembers asks
 * that provider for a ThemePreferenceRepository on every call. It then passes the result to the
 * static injectThemePreferences, which writes the field directly.
 */
package ru.selbedex.app;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.ThemePreferenceRepository;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ThemePreferenceRepository> themePreferencesProvider;

  private MainActivity_MembersInjector(
      Provider<ThemePreferenceRepository> themePreferencesProvider) {
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectThemePreferences(instance, themePreferencesProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<ThemePreferenceRepository> themePreferencesProvider) {
    return new MainActivity_MembersInjector(themePreferencesProvider);
  }

  public static void injectThemePreferences(MainActivity instance,
      ThemePreferenceRepository themePreferences) {
    // The direct assignment works only while themePreferences is not private. A null argument is
    // stored unchanged.
    instance.themePreferences = themePreferences;
  }
}
