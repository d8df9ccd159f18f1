package ru.selbedex.app.feature.settings.presentation.viewmodel;

@SuppressWarnings("unused")
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Retains SettingsViewModel so the class name below can still be resolved at lookup time.
   */
  static SettingsViewModel keepFieldType;

  /**
   * The name of the class associated with this key.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.settings.presentation.viewmodel.SettingsViewModel";
}
