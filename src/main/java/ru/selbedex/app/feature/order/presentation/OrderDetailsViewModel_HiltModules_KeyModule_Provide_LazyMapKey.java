package ru.selbedex.app.feature.order.presentation;

/**
 * Must hold the same name as the binds-side key so both contributions match.
 */
public final class OrderDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.OrderDetailsViewModel";

  // Keeps the view model type referenced alongside its lazy class key name.
  @SuppressWarnings("unused")
  static OrderDetailsViewModel keepFieldType;
}
