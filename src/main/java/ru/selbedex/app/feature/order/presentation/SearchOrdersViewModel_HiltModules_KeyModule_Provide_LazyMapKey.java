package ru.selbedex.app.feature.order.presentation;

public final class SearchOrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same key string as the Binds entry for this view model.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.SearchOrdersViewModel";

  /**
   * Keeps a reference to the view model type.
   */
  static SearchOrdersViewModel keepFieldType;
}
