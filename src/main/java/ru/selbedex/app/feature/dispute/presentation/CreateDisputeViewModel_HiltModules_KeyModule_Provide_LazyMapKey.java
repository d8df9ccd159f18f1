/*
 * Holds CreateDisputeViewModel's qualified class name as the string form of the lazy key for
 * KeyModule's map entry.
 */
package ru.selbedex.app.feature.dispute.presentation;

public final class CreateDisputeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.dispute.presentation.CreateDisputeViewModel";

  static CreateDisputeViewModel keepFieldType;
}
