/*
 * Holds the view model's qualified class name as a lazy map key, and keeps its type referenced
 * through a field.
 */
package ru.selbedex.app.ui;

public final class NotificationVisibilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.ui.NotificationVisibilityViewModel";

  static NotificationVisibilityViewModel keepFieldType;
}
