/*
 * Holds the name string used as the lazy key for KeyModule.provide. It must equal the fully
 * qualified name of RoleSelectionViewModel.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

public final class RoleSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RoleSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.profile.presentation.screen.RoleSelectionViewModel";
}
