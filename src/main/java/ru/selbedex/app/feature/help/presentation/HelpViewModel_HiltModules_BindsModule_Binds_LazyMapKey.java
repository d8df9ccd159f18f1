package ru.selbedex.app.feature.help.presentation;

/**
 * Keeps HelpViewModel's qualified name as the string form of BindsModule's lazy key.
 */
public final class HelpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HelpViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.help.presentation.HelpViewModel";
}
