package ru.selbedex.app.feature.order.presentation;

/**
 * The key string must equal the fully qualified CreateOrderViewModel name, or lookup by class name
 * misses this entry.
 */
public final class CreateOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.CreateOrderViewModel";

  // Keeps the view model type referenced alongside its lazy class key name.
  @SuppressWarnings("unused")
  static CreateOrderViewModel keepFieldType;
}
