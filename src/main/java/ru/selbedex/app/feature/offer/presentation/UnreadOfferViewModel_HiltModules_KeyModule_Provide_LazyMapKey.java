/*
 * Stores UnreadOfferViewModel's qualified class name as the string form of the KeyModule lazy map
 * key.
 */
package ru.selbedex.app.feature.offer.presentation;

public final class UnreadOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.offer.presentation.UnreadOfferViewModel";

  static UnreadOfferViewModel keepFieldType;
}
