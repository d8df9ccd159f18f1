/*
 * Carries the lazy map key name for the BindsModule binding of ConversationViewModel, with a
 * static field of that type.
 */
package ru.selbedex.app.feature.conversation.presentation;

public final class ConversationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ConversationViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.conversation.presentation.ConversationViewModel";
}
