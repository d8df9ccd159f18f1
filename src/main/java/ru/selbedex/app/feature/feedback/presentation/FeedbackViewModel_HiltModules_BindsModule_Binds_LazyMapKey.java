package ru.selbedex.app.feature.feedback.presentation;

/**
 * Stores FeedbackViewModel's qualified name as the string for BindsModule's lazy class key.
 */
public final class FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FeedbackViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.feedback.presentation.FeedbackViewModel";
}
