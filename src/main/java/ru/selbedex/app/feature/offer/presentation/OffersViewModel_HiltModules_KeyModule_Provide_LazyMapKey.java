/*
 * Stores OffersViewModel's qualified class name as the string form of the KeyModule lazy map key.
 */
package ru.selbedex.app.feature.offer.presentation;

public final class OffersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.offer.presentation.OffersViewModel";

  static OffersViewModel keepFieldType;
}
