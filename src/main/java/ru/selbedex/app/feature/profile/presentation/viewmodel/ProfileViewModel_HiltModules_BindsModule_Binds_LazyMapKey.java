/*
 * Stores ProfileViewModel's fully qualified name as the string form of its lazy class key.
 */
package ru.selbedex.app.feature.profile.presentation.viewmodel;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.profile.presentation.viewmodel.ProfileViewModel";

  static ProfileViewModel keepFieldType;
}
