package ru.selbedex.app.feature.order.presentation;

/**
 * Must carry the same fully qualified name as the binds-side key so both maps agree.
 */
public final class CreateOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.CreateOrderViewModel";

  // Keeps the view model type referenced alongside its lazy class key name.
  @SuppressWarnings("unused")
  static CreateOrderViewModel keepFieldType;
}
