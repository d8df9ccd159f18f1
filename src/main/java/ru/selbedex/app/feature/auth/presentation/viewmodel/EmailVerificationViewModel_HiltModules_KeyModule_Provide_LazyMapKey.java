package ru.selbedex.app.feature.auth.presentation.viewmodel;

/**
 * Lazy multibinding key for {@link EmailVerificationViewModel}, used by {@link EmailVerificationViewModel_HiltModules.KeyModule}.
 */
public final class EmailVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay equal to the class name; the unused field keeps the type linked to this key.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel"; static EmailVerificationViewModel keepFieldType;
}
