package ru.selbedex.app.feature.about.presentation.viewmodel;

/**
 * Lazy multibinding key for {@link AboutViewModel}, used by {@link AboutViewModel_HiltModules.BindsModule}.
 */
public final class AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The string must match the class name exactly, since the lazy map is looked up by name; the
   * field keeps the type reachable.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel"; static AboutViewModel keepFieldType;
}
