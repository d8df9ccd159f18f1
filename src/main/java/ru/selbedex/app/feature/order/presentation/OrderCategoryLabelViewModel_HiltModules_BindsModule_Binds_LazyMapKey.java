package ru.selbedex.app.feature.order.presentation;

/**
 * The string must match the fully qualified OrderCategoryLabelViewModel name for the lazy key to
 * resolve.
 */
public final class OrderCategoryLabelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.OrderCategoryLabelViewModel";

  // Keeps the view model type referenced alongside its lazy class key name.
  @SuppressWarnings("unused")
  static OrderCategoryLabelViewModel keepFieldType;
}
