package ru.selbedex.app.feature.review.presentation;

@SuppressWarnings("unused")
public final class ReviewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Holds a typed reference so shrinking keeps ReviewsViewModel while the key is only a class name
   * string.
   */
  static ReviewsViewModel keepFieldType;

  /**
   * The name of the class associated with this key.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.review.presentation.ReviewsViewModel";
}
