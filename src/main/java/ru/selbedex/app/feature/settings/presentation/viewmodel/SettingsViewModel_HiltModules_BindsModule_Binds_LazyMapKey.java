package ru.selbedex.app.feature.settings.presentation.viewmodel;

@SuppressWarnings("unused")
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field keeps SettingsViewModel through shrinking, since the key itself is stored as a
   * name string.
   */
  static SettingsViewModel keepFieldType;

  /**
   * The name of the class associated with this key.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.settings.presentation.viewmodel.SettingsViewModel";
}
