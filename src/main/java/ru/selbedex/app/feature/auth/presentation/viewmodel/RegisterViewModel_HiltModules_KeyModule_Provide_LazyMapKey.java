package ru.selbedex.app.feature.auth.presentation.viewmodel;

/**
 * Lazy multibinding key for {@link RegisterViewModel}, used by {@link RegisterViewModel_HiltModules.KeyModule}.
 */
public final class RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay in step with RegisterViewModel's qualified name; the field ties the key to the type.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.auth.presentation.viewmodel.RegisterViewModel"; static RegisterViewModel keepFieldType;
}
