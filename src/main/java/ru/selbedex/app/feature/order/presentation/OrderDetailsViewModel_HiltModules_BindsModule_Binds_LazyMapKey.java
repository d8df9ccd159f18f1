package ru.selbedex.app.feature.order.presentation;

/**
 * Key name must equal the fully qualified OrderDetailsViewModel name or the lazy lookup fails.
 */
public final class OrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.OrderDetailsViewModel";

  // Keeps the view model type referenced alongside its lazy class key name.
  @SuppressWarnings("unused")
  static OrderDetailsViewModel keepFieldType;
}
