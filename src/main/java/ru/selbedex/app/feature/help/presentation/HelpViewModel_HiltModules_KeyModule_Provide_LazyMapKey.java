package ru.selbedex.app.feature.help.presentation;

/**
 * Keeps the same qualified name for KeyModule's lazy class key string.
 */
public final class HelpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HelpViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.help.presentation.HelpViewModel";
}
