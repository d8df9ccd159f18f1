package ru.selbedex.app.feature.auth.presentation.viewmodel;

/**
 * Lazy multibinding key for {@link LoginViewModel}, used by {@link LoginViewModel_HiltModules.KeyModule}.
 */
public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match LoginViewModel's qualified name; the field keeps the type reachable.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.auth.presentation.viewmodel.LoginViewModel"; static LoginViewModel keepFieldType;
}
