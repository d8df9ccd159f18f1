package ru.selbedex.app.feature.order.presentation;

public final class SearchOrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the fully qualified name of SearchOrdersViewModel.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.SearchOrdersViewModel";

  /**
   * Keeps a reference to the view model type.
   */
  static SearchOrdersViewModel keepFieldType;
}
