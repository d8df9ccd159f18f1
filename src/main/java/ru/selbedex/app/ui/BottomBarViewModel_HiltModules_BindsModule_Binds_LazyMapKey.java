/*
 * Records BottomBarViewModel's type and class-name string for the lazy map key of
 * BindsModule.binds.
 */
package ru.selbedex.app.ui;

public final class BottomBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BottomBarViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.ui.BottomBarViewModel";
}
