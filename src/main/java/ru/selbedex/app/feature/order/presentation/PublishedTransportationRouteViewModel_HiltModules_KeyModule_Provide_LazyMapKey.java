package ru.selbedex.app.feature.order.presentation;

public final class PublishedTransportationRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same class name string as the Binds entry; renaming the view model means both must change
   * together.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.order.presentation.PublishedTransportationRouteViewModel";

  /**
   * Keeps a reference to the view model type.
   */
  static PublishedTransportationRouteViewModel keepFieldType;
}
