/*
 * Builds SettingsV1ViewModel for Dagger from a ProfileV1Repository provider and a
 * ThemePreferenceRepository provider. get reads both providers, repository first, and hands the
 * results to newInstance, which calls the constructor. create is the public entry point, and the
 * factory holds only the two providers.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.ThemePreferenceRepository;
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository;

public final class SettingsV1ViewModel_Factory implements Factory<SettingsV1ViewModel> {
  private final Provider<ProfileV1Repository> repositoryProvider;

  private final Provider<ThemePreferenceRepository> themePreferencesProvider;

  /**
   * Private, so create is the only way to build the factory.
   */
  private SettingsV1ViewModel_Factory(Provider<ProfileV1Repository> repositoryProvider,
      Provider<ThemePreferenceRepository> themePreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public SettingsV1ViewModel get() {
    // No result is cached, so each call creates a new view model. Any shared state comes only from
    // the two providers.
    return newInstance(repositoryProvider.get(), themePreferencesProvider.get());
  }

  public static SettingsV1ViewModel_Factory create(
      Provider<ProfileV1Repository> repositoryProvider,
      Provider<ThemePreferenceRepository> themePreferencesProvider) {
    return new SettingsV1ViewModel_Factory(repositoryProvider, themePreferencesProvider);
  }

  public static SettingsV1ViewModel newInstance(ProfileV1Repository repository,
      ThemePreferenceRepository themePreferences) {
    return new SettingsV1ViewModel(repository, themePreferences);
  }
}
