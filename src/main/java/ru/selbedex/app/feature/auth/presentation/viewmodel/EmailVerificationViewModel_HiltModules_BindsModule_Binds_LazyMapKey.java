package ru.selbedex.app.feature.auth.presentation.viewmodel;

/**
 * Lazy multibinding key for {@link EmailVerificationViewModel}, used by {@link EmailVerificationViewModel_HiltModules.BindsModule}.
 */
public final class EmailVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match EmailVerificationViewModel's fully qualified name exactly, since lazy keys are
   * looked up by string.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel"; static EmailVerificationViewModel keepFieldType;
}
