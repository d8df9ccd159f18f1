package ru.selbedex.app.feature.order.presentation;

public final class PublishedTransportationRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay equal to the view model's fully qualified class name or the lazy key will not
   * resolve.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.PublishedTransportationRouteViewModel";

  /**
   * Keeps a reference to the view model type.
   */
  static PublishedTransportationRouteViewModel keepFieldType;
}
