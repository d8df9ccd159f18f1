/*
 * Stores UnreadOfferViewModel's qualified class name as the string form of the BindsModule lazy
 * map key.
 */
package ru.selbedex.app.feature.offer.presentation;

public final class UnreadOfferViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.offer.presentation.UnreadOfferViewModel";

  static UnreadOfferViewModel keepFieldType;
}
