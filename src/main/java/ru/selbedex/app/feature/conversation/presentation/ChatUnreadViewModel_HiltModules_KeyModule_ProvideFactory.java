/*
 * Wraps KeyModule.provide as a Dagger factory. create returns one shared instance from a lazily
 * loaded holder class, and get boxes the boolean result of provide, which is always true.
 */
package ru.selbedex.app.feature.conversation.presentation;

import dagger.internal.Factory;

public final class ChatUnreadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatUnreadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatUnreadViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChatUnreadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatUnreadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
