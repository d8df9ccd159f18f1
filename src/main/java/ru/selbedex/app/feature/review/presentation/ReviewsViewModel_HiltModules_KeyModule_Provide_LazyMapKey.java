package ru.selbedex.app.feature.review.presentation;

@SuppressWarnings("unused")
public final class ReviewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps ReviewsViewModel referenced so the name in lazyClassKeyName still resolves after
   * shrinking.
   */
  static ReviewsViewModel keepFieldType;

  /**
   * The name of the class associated with this key.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.review.presentation.ReviewsViewModel";
}
