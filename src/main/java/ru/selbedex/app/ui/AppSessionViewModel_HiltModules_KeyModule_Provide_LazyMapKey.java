/*
 * Records AppSessionViewModel's type and class-name string for the lazy map key of
 * KeyModule.provide.
 */
package ru.selbedex.app.ui;

public final class AppSessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppSessionViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.ui.AppSessionViewModel";
}
