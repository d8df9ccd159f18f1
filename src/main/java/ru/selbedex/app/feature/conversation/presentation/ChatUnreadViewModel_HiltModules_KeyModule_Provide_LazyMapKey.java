/*
 * Lazy map key name for the KeyModule entry, the same string the BindsModule key uses, together
 * with a field typed as the view model.
 */
package ru.selbedex.app.feature.conversation.presentation;

public final class ChatUnreadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChatUnreadViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.conversation.presentation.ChatUnreadViewModel";
}
