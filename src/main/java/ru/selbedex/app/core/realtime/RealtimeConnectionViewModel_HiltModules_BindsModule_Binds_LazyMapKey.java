/*
 * Holds the view model's fully qualified class name, the string key used for BindsModule's map
 * entry.
 */
package ru.selbedex.app.core.realtime;

public final class RealtimeConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.core.realtime.RealtimeConnectionViewModel";

  static RealtimeConnectionViewModel keepFieldType;
}
