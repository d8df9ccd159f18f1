package ru.selbedex.app.feature.order.presentation;

/**
 * Must match the binds-side key name exactly so both map contributions refer to one class.
 */
public final class OrderCategoryLabelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.OrderCategoryLabelViewModel";

  // Keeps the view model type referenced alongside its lazy class key name.
  @SuppressWarnings("unused")
  static OrderCategoryLabelViewModel keepFieldType;
}
