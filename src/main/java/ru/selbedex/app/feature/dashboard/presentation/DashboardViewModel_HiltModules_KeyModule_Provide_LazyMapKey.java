/*
 * Holds DashboardViewModel's qualified class name as the string form of the lazy key for
 * KeyModule's map entry.
 */
package ru.selbedex.app.feature.dashboard.presentation;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.dashboard.presentation.DashboardViewModel";

  static DashboardViewModel keepFieldType;
}
