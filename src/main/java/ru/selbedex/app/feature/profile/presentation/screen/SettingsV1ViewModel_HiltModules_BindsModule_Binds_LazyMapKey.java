/*
 * Holds the name string used as the lazy key for BindsModule.binds. It must equal the fully
 * qualified name of SettingsV1ViewModel.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

public final class SettingsV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsV1ViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.profile.presentation.screen.SettingsV1ViewModel";
}
