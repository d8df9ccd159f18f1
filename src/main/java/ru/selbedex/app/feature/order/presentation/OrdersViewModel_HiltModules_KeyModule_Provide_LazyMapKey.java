package ru.selbedex.app.feature.order.presentation;

public final class OrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same key string as the Binds entry; both entries must name the same class for the two maps to
   * line up.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.OrdersViewModel";

  /**
   * Keeps a reference to the view model type.
   */
  static OrdersViewModel keepFieldType;
}
