/*
 * Holds the view model's fully qualified class name, the string key used for KeyModule's boolean
 * map entry.
 */
package ru.selbedex.app.core.realtime;

public final class RealtimeConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.core.realtime.RealtimeConnectionViewModel";

  static RealtimeConnectionViewModel keepFieldType;
}
