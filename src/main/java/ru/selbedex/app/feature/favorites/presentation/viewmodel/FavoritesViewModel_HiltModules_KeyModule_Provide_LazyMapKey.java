package ru.selbedex.app.feature.favorites.presentation.viewmodel;

/**
 * Holds the same class-name string, paired with KeyModule's lazy class key instead of
 * BindsModule's.
 */
public final class FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FavoritesViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.favorites.presentation.viewmodel.FavoritesViewModel";
}
