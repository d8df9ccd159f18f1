package ru.selbedex.app.feature.feedback.presentation;

/**
 * Stores the same qualified name as the string for KeyModule's lazy class key.
 */
public final class FeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FeedbackViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.feedback.presentation.FeedbackViewModel";
}
