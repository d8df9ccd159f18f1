package ru.selbedex.app.feature.about.presentation.viewmodel;

/**
 * Lazy multibinding key for {@link AboutViewModel}, used by {@link AboutViewModel_HiltModules.KeyModule}.
 */
public final class AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal AboutViewModel's fully qualified name; the unused field ties the key to the class
   * type.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel"; static AboutViewModel keepFieldType;
}
