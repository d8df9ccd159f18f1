/*
 * Holds FavoritesV1ViewModel's qualified class name as the string form of the lazy key for
 * BindsModule's map entry.
 */
package ru.selbedex.app.feature.favorite.presentation;

public final class FavoritesV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.favorite.presentation.FavoritesV1ViewModel";

  static FavoritesV1ViewModel keepFieldType;
}
