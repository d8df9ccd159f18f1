/*
 * Records ExecutorShiftForegroundNotificationViewModel's type and class-name string for the lazy
 * map key of KeyModule.provide; the string must match the class's full name.
 */
package ru.selbedex.app.ui;

public final class ExecutorShiftForegroundNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ExecutorShiftForegroundNotificationViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.ui.ExecutorShiftForegroundNotificationViewModel";
}
