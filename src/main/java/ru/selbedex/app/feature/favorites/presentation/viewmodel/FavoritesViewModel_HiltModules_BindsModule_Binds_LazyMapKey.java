package ru.selbedex.app.feature.favorites.presentation.viewmodel;

/**
 * Holds the fully qualified FavoritesViewModel name used as the string form of BindsModule's lazy
 * class key.
 */
public final class FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FavoritesViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.favorites.presentation.viewmodel.FavoritesViewModel";
}
