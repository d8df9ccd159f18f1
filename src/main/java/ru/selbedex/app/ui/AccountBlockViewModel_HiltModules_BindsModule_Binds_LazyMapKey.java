/*
 * Records AccountBlockViewModel's type and class-name string for the lazy map key of
 * BindsModule.binds.
 */
package ru.selbedex.app.ui;

public final class AccountBlockViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountBlockViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.ui.AccountBlockViewModel";
}
