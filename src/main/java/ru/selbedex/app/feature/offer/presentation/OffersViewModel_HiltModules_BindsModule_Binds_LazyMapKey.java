/*
 * Stores OffersViewModel's qualified class name as the string form of the BindsModule lazy map
 * key.
 */
package ru.selbedex.app.feature.offer.presentation;

public final class OffersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.offer.presentation.OffersViewModel";

  static OffersViewModel keepFieldType;
}
