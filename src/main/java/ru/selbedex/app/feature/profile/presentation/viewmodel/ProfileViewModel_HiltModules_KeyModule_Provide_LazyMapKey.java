/*
 * Same name string for the KeyModule entry, plus a typed field naming ProfileViewModel.
 */
package ru.selbedex.app.feature.profile.presentation.viewmodel;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.profile.presentation.viewmodel.ProfileViewModel";

  static ProfileViewModel keepFieldType;
}
