package ru.selbedex.app.feature.order.presentation;

public final class OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match the fully qualified name of OrdersViewModel exactly, since the lazy class key is
   * held as this string rather than as a class.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.OrdersViewModel";

  /**
   * Keeps a reference to the view model type.
   */
  static OrdersViewModel keepFieldType;
}
