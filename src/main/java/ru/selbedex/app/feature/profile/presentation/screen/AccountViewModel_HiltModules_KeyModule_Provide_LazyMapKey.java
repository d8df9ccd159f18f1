/*
 * Holds the name string used as the lazy key for KeyModule.provide. It must equal the fully
 * qualified name of AccountViewModel.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

public final class AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AccountViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.profile.presentation.screen.AccountViewModel";
}
