package ru.selbedex.app.feature.auth.presentation.viewmodel;

/**
 * Lazy multibinding key for {@link RegisterViewModel}, used by {@link RegisterViewModel_HiltModules.BindsModule}.
 */
public final class RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal RegisterViewModel's full class name, as lazy keys are resolved by string.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.auth.presentation.viewmodel.RegisterViewModel"; static RegisterViewModel keepFieldType;
}
