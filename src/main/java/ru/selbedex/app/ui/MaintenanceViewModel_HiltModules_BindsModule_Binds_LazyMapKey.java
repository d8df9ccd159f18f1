/*
 * Records MaintenanceViewModel's type and class-name string for the lazy map key of
 * BindsModule.binds.
 */
package ru.selbedex.app.ui;

public final class MaintenanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MaintenanceViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.ui.MaintenanceViewModel";
}
