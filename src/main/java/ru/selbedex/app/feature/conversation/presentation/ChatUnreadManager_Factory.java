/*
 * Supplies ChatUnreadManager, which takes no dependencies, to the Dagger graph. create always
 * returns one shared factory held in a lazily loaded holder class, while each get still builds a
 * new manager.
 */
package ru.selbedex.app.feature.conversation.presentation;

import dagger.internal.Factory;

public final class ChatUnreadManager_Factory implements Factory<ChatUnreadManager> {
  @Override
  public ChatUnreadManager get() {
    return newInstance();
  }

  public static ChatUnreadManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatUnreadManager newInstance() {
    return new ChatUnreadManager();
  }

  private static final class InstanceHolder {
    static final ChatUnreadManager_Factory INSTANCE = new ChatUnreadManager_Factory();
  }
}
