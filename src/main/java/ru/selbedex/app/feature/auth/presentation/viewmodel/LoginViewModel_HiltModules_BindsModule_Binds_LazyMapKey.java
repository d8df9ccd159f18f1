package ru.selbedex.app.feature.auth.presentation.viewmodel;

/**
 * Lazy multibinding key for {@link LoginViewModel}, used by {@link LoginViewModel_HiltModules.BindsModule}.
 */
public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Lazy map keys are resolved by name, so this must equal LoginViewModel's full class name.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.auth.presentation.viewmodel.LoginViewModel"; static LoginViewModel keepFieldType;
}
